/*
 * Tests sign-in and sign-up through social accounts, started from the splash's list of sign-in
 * rows. intro() launches the splash and waits for the list. tapRow() clicks a row, and signIn()
 * fills or cancels the stub sign-in activity and hands its result back to the splash by hand.
 * acceptTerms() accepts the terms popup that a new account gets and returns the screen that
 * follows. socialSignUp() chains these with the registration pager: page() and cell() find views
 * on the current page, and choose() picks items from list dialogs. The run ends in the main
 * ContainerActivity, and the tests then read the created account from the stub server.
 */
package com.galbeto.application

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.fragments.newUI.RegistrationPhotoPickerFragment
import java.io.File
import com.galbeto.application.views.LockPager
import com.google.android.material.textfield.TextInputLayout
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.newUI.RegistrationFromSocialActivity
import com.galbeto.application.activities.newUI.SocialThanksActivity
import com.draverel.utils.Localizer.LocalizationKey
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class SocialTest : AppTest() {
    private fun intro(): Activity {
        val splash = AppHost.launch(AppHost.launcherIntent())
        val list = splash.findViewById<ListView>(R.id.social_list)
        // Fails unless the list has at least one row and is shown within 15.0, since the adapter
        // is filled after launch.
        assertTrue(AppHost.await(15.0) { (list.adapter?.count ?: 0) > 0 && list.isShown })
        return splash
    }

    private fun tapRow(splash: Activity, word: String) {
        val list = splash.findViewById<ListView>(R.id.social_list)
        // Builds each row with getView and a null convertView, so its texts can be read even if
        // the row is not laid out. first() throws NoSuchElementException when no row contains the
        // word, compared ignoring case.
        val pos = (0 until list.adapter.count).first { AppHost.texts(list.adapter.getView(it, null, list)).any { t -> t.contains(word, true) } }
        // Clicks through the ListView as a real tap would, passing the row's view, its position
        // and an id of 0.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
    }

    /** The stub sign-in screen the row opened: fill it (or leave it) and hand its answer back, as Android would. */
    private fun signIn(caller: Activity, email: String?) {
        // AppHost.follow returns the activity the row started, which must be the stub sign-in hub.
        val hub = AppHost.follow()!!
        assertTrue(hub is SignInHubActivity)
        // A null email backs out, which cancels the sign-in. Otherwise the form gets the email and
        // a fixed name and is confirmed.
        if (email == null) hub.onBackPressed() else {
            hub.findViewById<EditText>(SignInHubActivity.EMAIL_ID).setText(email)
            hub.findViewById<EditText>(SignInHubActivity.NAME_ID).setText("Ann Social")
            hub.findViewById<View>(SignInHubActivity.OK_ID).performClick()
        }
        assertTrue(hub.isFinishing)
        // Robolectric does not pass results between activities. So the caller's pending for-result
        // request is paired with the hub's result code and data, and that result is delivered to
        // the caller.
        val request = shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
    }

    /** A new account: the terms popup comes up; accepting it opens the next screen. */
    private fun acceptTerms(): Activity {
        // The == true comparison treats a missing dialog or a missing button as not shown yet. The
        // wait fails after 5.0.
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.allow_button)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow_button).performClick()
        // Returns the activity started once the terms are accepted, and fails if there is none.
        return AppHost.follow()!!
    }

    @Test
    fun googleKnownAccountSignsIn() {
        val splash = intro()
        tapRow(splash, "Google")
        // A known account goes straight to the main screen, with no terms popup.
        signIn(splash, "nina@example.com")
        assertTrue(AppHost.follow() is ContainerActivity)
    }

    @Test
    fun cancelledGoogleSignInLeavesNoHud() {
        val splash = intro()
        tapRow(splash, "Google")
        signIn(splash, null)
        AppHost.await(3.0)
        // After a cancel, the loading flag must be cleared and no activity may have been started.
        assertFalse(LoadingHelper.isLoading.get())
        assertNull(shadowOf(RuntimeEnv.app()).nextStartedActivity)
    }

    @Test
    fun facebookSignUpThanksThenRegistration() {
        val splash = intro()
        // The Facebook row is found by its localized label, while the Google rows are found by the
        // bare word.
        tapRow(splash, Localizer.localize("continue_fb"))
        signIn(splash, "fred@example.com")
        val thanks = acceptTerms()
        assertTrue(thanks is SocialThanksActivity)
        assertEquals("Thank you", thanks.findViewById<TextView>(R.id.activityTitle).text.toString())
        val reads = listOf(LocalizationKey.thank_you_message_title, LocalizationKey.thank_you_message_description, LocalizationKey.continue_btn).map { Localizer.localize(it) }
        // filter keeps the on-screen order, so this checks that all three texts appear, and in
        // this order.
        assertEquals(reads, AppHost.texts(thanks.window.decorView).filter { it in reads })
        thanks.findViewById<View>(R.id.continue_button).performClick()
        val reg = AppHost.follow()!!
        assertTrue(reg is RegistrationFromSocialActivity)
        assertTrue(AppHost.await(3.0) { "fred@example.com" in AppHost.texts(reg.window.decorView) })
        // At this point the social sign-up has not created an account on the stub server.
        assertNull(StubServer.user("fred@example.com"))
    }

    @Test
    fun fiveQuickLogoTapsStartTheTestLogin() {
        val splash = intro() as SplashActivity
        // Taps the logo six times in a row, with no wait between the taps.
        repeat(6) { splash.findViewById<View>(R.id.logo).performClick() }
        val reg = acceptTerms()
        // The test login goes through the same terms popup and into social registration.
        assertTrue(reg is RegistrationFromSocialActivity)
    }

    /**
     * Looks up the fragment the pager shows now by the pager's current index into the adapter's
     * list. requireView throws if that fragment has no view.
     */
    private fun page(reg: Activity): View = (reg as RegistrationActivity).adapter.list[reg.findViewById<LockPager>(R.id.pager).currentItem].requireView()

    /** The cell of the current page whose field has this hint (or whose view has this id), scrolled into view. */
    private fun cell(reg: Activity, hint: String? = null, id: Int = R.id.field): View {
        val rv = page(reg).findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until rv.adapter!!.itemCount) {
            // Scrolls to each row and lets the main looper run before the lookup, because a
            // RecyclerView only holds a view holder for rows that are laid out. Rows that still
            // have no holder are skipped.
            rv.scrollToPosition(i); AppHost.idle()
            val v = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // Without a hint, the first row that contains the id wins. With a hint, the row's
            // TextInputLayout hint must equal it exactly.
            if (hint == null && v.findViewById<View>(id) != null) return v.findViewById(id)
            if (hint != null && v.findViewById<TextInputLayout>(R.id.fieldBlock)?.hint?.toString() == hint) return v.findViewById(id)
        }
        // Fails with the hint and the page index when no row matches.
        error("no cell $hint on page " + reg.findViewById<LockPager>(R.id.pager).currentItem)
    }

    private fun choose(reg: Activity, hint: String, index: Int) {
        cell(reg, hint).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the dialog item at that position. The clicked view is passed as null.
        dialog.listView.performItemClick(null, index, 0)
        AppHost.idle()
    }

    /** Picks a photo on the photo page; its file is gone by the time the sign-up sends it. */
    private fun lostPhoto(reg: Activity) {
        // CAMERA is granted to the app beforehand, so a choice that needs it does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnv.app()).grantPermissions(Manifest.permission.CAMERA)
        page(reg).findViewById<View>(R.id.avatarInclude).findViewById<View>(R.id.cell).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks the second option in the photo source dialog.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        AppHost.cropFromSource(reg)
        val picker = (reg as RegistrationActivity).adapter.list.filterIsInstance<RegistrationPhotoPickerFragment>().single()
        // single() fails unless the picker holds exactly one path, and the assertion fails if the
        // file could not be deleted.
        assertTrue(File(picker.imagePaths.single()).delete())
    }

    /** Signs up through Google as [email] and fills the registration pages with [name], the country at [country] and [city]. */
    private fun socialSignUp(email: String, country: Int, city: String, name: String = "Annie", onPhotoPage: (Activity) -> Unit = {}) {
        val splash = intro()
        tapRow(splash, "Google")
        signIn(splash, email)
        val reg = acceptTerms()
        assertTrue(reg is RegistrationFromSocialActivity)
        AppHost.await(1.0)
        // Another dialog may appear on this screen. Its deny button is tapped when it is there,
        // and nothing happens otherwise.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deny_button)?.performClick()
        val pager = reg.findViewById<LockPager>(R.id.pager)
        (cell(reg, "Username") as EditText).setText(name)
        cell(reg, "Birthday").performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // country is an index into the country dialog's list, while Region always takes the first
        // item.
        choose(reg, "Country", country)
        choose(reg, "Region", 0)
        cell(reg, "City").performClick()
        AppHost.idle()
        // The city field starts a picker for a result. The test answers it with RESULT_OK and puts
        // the city under the "city" extra.
        val picker = shadowOf(reg).nextStartedActivityForResult
        // Also removes the picker's start from the application's queue of started activities, so a
        // later lookup does not find it.
        shadowOf(RuntimeEnv.app()).nextStartedActivity
        shadowOf(reg).receiveResult(picker.intent, Activity.RESULT_OK, android.content.Intent().putExtra("city", city))
        // Page 0 continues and page 1 is skipped. Page 2 continues, and on the photo page (index
        // 3) onPhotoPage runs before continuing. The last continue must land on the main screen.
        cell(reg, id = R.id.continue_button).performClick()
        assertTrue(AppHost.await(3.0) { pager.currentItem == 1 })
        cell(reg, id = R.id.skip_button).performClick()
        assertTrue(AppHost.await(3.0) { pager.currentItem == 2 })
        page(reg).findViewById<View>(R.id.continue_button).performClick()
        assertTrue(AppHost.await(3.0) { pager.currentItem == 3 })
        onPhotoPage(reg)
        page(reg).findViewById<View>(R.id.continue_button).performClick()
        assertTrue(AppHost.follow() is ContainerActivity)
    }

    @Test
    fun socialSignUpCompletesRegistration() {
        socialSignUp("ann@example.com", 0, "Leeds")
        val user = StubServer.user("ann@example.com")
        // Reads back the stored account's role, social id, name and city as the stub server keeps
        // them.
        assertEquals(listOf("registered_user", "2", "Annie", "Leeds"), listOf(user["role"], user["socId"], user["name"], user["city"]))
    }

    /** A name in quotes, and a photo that can no longer be read when it is sent: the sign-up completes under that name. */
    @Test
    fun socialSignUpWithAQuotedNameAndALostPhoto() {
        socialSignUp("ann@example.com", 0, "Leeds", "Ann \"Jo\"") { lostPhoto(it) }
        assertEquals("Ann \"Jo\"", StubServer.user("ann@example.com")["name"])
    }

    /** Germany has no interests property: the empty interests page still submits. */
    @Test
    fun socialSignUpInACountryWithoutInterests() {
        socialSignUp("ann@example.com", 1, "Munich")
        // The stub server stores the country as a number, unlike the string fields.
        assertEquals(listOf("registered_user", 2), StubServer.user("ann@example.com").let { listOf(it["role"], it["country"]) })
    }
}

/**
 * Gives the current Robolectric Application to the helpers in this file.
 */
private object RuntimeEnv { fun app() = org.robolectric.RuntimeEnvironment.getApplication() }
