/*
 * Walks the older sign-up, sign-in and password screens under Robolectric against the stub server.
 * login() boots the app from its launcher screen and opens LoginActivity on a cleared task.
 * registrationInfo() goes on through MainActivity's gender and e-mail steps and opens the
 * activation link from the stub mailbox. It returns RegistrationInfoActivity, whose fragment steps
 * step() and next() read and advance. The @Before callback finishes every destroyed activity, and
 * each test checks the screen that follows and the user the stub server stored.
 */
package com.galbeto.application

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draverel.utils.Localizer
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.ForgetResendActivity
import com.galbeto.application.activities.LoginActivity
import com.galbeto.application.activities.MainActivity
import com.galbeto.application.activities.RegistrationInfoActivity
import com.galbeto.application.activities.ResendEmailActivity
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Every test in this class runs with Robolectric's native graphics instead of the legacy drawing
 * shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderFlowTest : AppTest() {
    /** The app's start (options and texts loaded), then LoginActivity as Methods.logout(context, true) opens it. */
    private fun login(): Activity {
        val splash = AppHost.launch(AppHost.launcherIntent())
        val list = splash.findViewById<ListView>(R.id.social_list)
        // A filled, shown social list marks the end of start-up loading; the login screen is
        // opened only after that.
        assertTrue(AppHost.await(15.0) { (list.adapter?.count ?: 0) > 0 && list.isShown })
        // NEW_TASK together with CLEAR_TASK clears the launcher screen's task; the
        // destroyed-activity callback then marks the cleared screens finished.
        val login = AppHost.launch(Intent(splash, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        AppHost.idle()
        return login
    }

    /** LoadingHelper is process-wide and LoginActivity / RegistrationInfoActivity never stop observing it: a screen
     *  the host destroys (a task cleared) ends finished, as Android ends it. */
    @Before
    fun finishDestroyed() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Finishing on destroy is what makes isFinishing true for screens the host has torn down.
        override fun onActivityDestroyed(activity: Activity) = activity.finish()
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    })

    /**
     * Selects a row in the given gender list and continues. The idle before lets the list bind,
     * and the idle after lets the next step appear.
     */
    private fun pickGender(main: Activity, recycler: Int, pos: Int) {
        AppHost.idle()
        main.findViewById<RecyclerView>(recycler).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        main.findViewById<View>(R.id.continueButton).performClick()
        AppHost.idle()
    }

    /**
     * Gives an empty list when no dialog is showing, so a closed dialog's text is never read.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHost.texts(it.window!!.decorView) } ?: emptyList()

    /** LoginActivity -> MainActivity (my gender, wanted gender, e-mail) -> ResendEmailActivity; the e-mail's link
     *  activates the account, and the activation screen's poll opens RegistrationInfoActivity. */
    private fun registrationInfo(email: String): RegistrationInfoActivity {
        val login = login()
        login.findViewById<View>(R.id.registerButton).performClick()
        val main = AppHost.follow()!!
        assertTrue(main is MainActivity)
        pickGender(main, R.id.myGenderRecycler, 0)
        pickGender(main, R.id.preferredGenderRecycler, 1)
        main.findViewById<EditText>(R.id.emailEditText).setText(email)
        main.findViewById<View>(R.id.continueButton).performClick()
        val resend = AppHost.follow()!!
        assertTrue(resend is ResendEmailActivity)
        val user = StubServer.user(email)
        // Positions 0 and 1 in the two gender lists must be stored as gender 1 and genderSearch 2,
        // with the account not yet activated.
        assertEquals(listOf("not_activated", 1, 2), listOf(user["role"], user["gender"], user["genderSearch"]))
        // Opens the link from the newest mail sent to this address, which activates the account on
        // the stub server.
        StubServer.openLink(StubServer.mails().last { it["to"] == email }["link"]!!)
        val info = AppHost.follow(15)!!
        AppHost.idle()
        return info as RegistrationInfoActivity
    }

    /**
     * The current step is the last fragment placed in fragmentContainer; callers read it again
     * after each next() because the step changes.
     */
    private fun step(info: Activity): View = (info as FragmentActivity).supportFragmentManager.fragments.last { it.id == R.id.fragmentContainer }.requireView()

    private fun next(info: Activity) {
        info.findViewById<View>(R.id.continueButton).performClick()
        AppHost.idle()
    }

    /**
     * Runs every RegistrationInfoActivity step: the drawer rows, birthday, location and
     * description, a step with no input, a cropped photo upload, then name and password. It ends
     * in ContainerActivity with the stored user fully registered.
     */
    @Test
    fun oldRegistrationStepsLeadIntoTheApp() {
        val info = registrationInfo("olga@example.com")
        info.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        AppHost.idle()
        val drawer = AppHost.texts(info.findViewById(R.id.navView))
        val rows = listOf("member_base_profile_perfect_match_mutual_match", "member_base_profile_perfect_match_like_me", "member_base_list_visitors_title", "member_base_list_hotlist_title", "member_base_list_new_title")
        // Each drawer row is checked by its localized text, so the check follows the current
        // language.
        assertTrue(drawer.toString(), rows.all { Localizer.localize(it) in drawer })
        var s = step(info)
        s.findViewById<View>(R.id.birthdayValueTv).performClick()
        // Confirms the date popup without changing it; the resulting birthday is checked at the
        // end.
        findText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "CONFIRM")!!.performClick()
        val options = s.findViewById<LinearLayout>(R.id.optionsContainer)
        // The country spinner may be absent, hence the safe calls; the area spinner must exist.
        options.findViewWithTag<View>("country")?.findViewById<Spinner>(R.id.valuesSpinner)?.setSelection(1)
        AppHost.idle()
        options.findViewWithTag<View>("area").findViewById<Spinner>(R.id.valuesSpinner).setSelection(1)
        AppHost.idle()
        s.findViewById<View>(R.id.cityEditText).performClick()
        // The city field starts a picker for result, which is also drained from the application's
        // started-activity queue. The request is then answered directly with York instead of
        // running the picker.
        val city = shadowOf(info).nextStartedActivityForResult
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(info).receiveResult(city.intent, Activity.RESULT_OK, Intent().putExtra("city", "York"))
        s.findViewById<EditText>(R.id.descriptionEditText).setText("Walks by the sea")
        next(info)
        s = step(info)
        next(info)
        s = step(info)
        s.findViewById<View>(R.id.uploadPhoto).performClick()
        val crop = AppHost.follow()!!
        val pick = shadowOf(crop).nextStartedActivityForResult
        // The crop screen's own pick is answered with a 600x600 red bitmap in the data extra.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }))
        crop.findViewById<View>(android.R.id.button1).performClick()
        assertTrue(crop.isFinishing)
        // The crop screen's result is forwarded by hand to the request RegistrationInfoActivity
        // made when it opened the crop screen.
        shadowOf(info).receiveResult(shadowOf(info).nextStartedActivityForResult.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The upload counts as done once the stub server stores one photo for the user.
        assertTrue(AppHost.await(5.0) { StubServer.user("olga@example.com")["photos"] == 1 })
        next(info)
        s = step(info)
        s.findViewById<EditText>(R.id.nameEditText).setText("Olga")
        s.findViewById<EditText>(R.id.passwordEditText).setText("secret77")
        s.findViewById<EditText>(R.id.repeatPasswordEditText).setText("secret77")
        next(info)
        assertTrue(AppHost.follow() is ContainerActivity)
        val user = StubServer.user("olga@example.com")
        // The stored user must be fully registered, with the typed name and password, the birthday
        // from the unchanged popup, the city from the picker result and one photo.
        assertEquals(listOf("registered_user", "Olga", "secret77", "2001-01-01", "York", 1),
            listOf(user["role"], user["name"], user["password"], user["birthday"], user["city"], user["photos"]))
    }

    /**
     * Expiring the session on the stub server must raise an alert whose neutral button leads back
     * to LoginActivity.
     */
    @Test
    fun expiredSessionOnRegistrationInfoLogsOutToLogin() {
        val info = registrationInfo("olga@example.com")
        StubServer.expire("olga@example.com")
        // Looks for a showing appcompat alert with a visible neutral button, which is the form of
        // the session alert.
        val ok = { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing && it.getButton(android.content.DialogInterface.BUTTON_NEUTRAL)?.isShown == true } }
        assertTrue(AppHost.await(12.0) { ok() != null })
        ok()!!.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(AppHost.follow() is LoginActivity)
    }

    /**
     * An e-mail that is already registered must raise an alert with that message, and its positive
     * button must open ForgetResendActivity.
     */
    @Test
    fun registeredEmailOnMainOffersRestore() {
        login().findViewById<View>(R.id.registerButton).performClick()
        val main = AppHost.follow()!!
        pickGender(main, R.id.myGenderRecycler, 0)
        pickGender(main, R.id.preferredGenderRecycler, 1)
        main.findViewById<EditText>(R.id.emailEditText).setText("tom@example.com")
        main.findViewById<View>(R.id.continueButton).performClick()
        val restore = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(AppHost.await(5.0) { restore() != null })
        assertTrue(AppHost.texts(restore()!!.window!!.decorView).contains("This e-mail address is already registered."))
        restore()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.follow() is ForgetResendActivity)
    }

    /**
     * Asking for a reminder for Tom must show a dialog and leave a mail to Tom last in the stub
     * mailbox.
     */
    @Test
    fun loginForgetSendsReminder() {
        val login = login()
        login.findViewById<View>(R.id.forgetPasswordButton).performClick()
        val fr = AppHost.follow()!!
        assertTrue(fr is ForgetResendActivity)
        fr.findViewById<EditText>(R.id.emailEditText).setText("tom@example.com")
        fr.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(AppHost.await(5.0) { dialogTexts().isNotEmpty() })
        assertEquals("tom@example.com", StubServer.mails().last()["to"])
    }

    /**
     * Tom's e-mail and password must sign in and open ContainerActivity.
     */
    @Test
    fun loginSignsIn() {
        val login = login()
        login.findViewById<EditText>(R.id.emailEditText).setText("tom@example.com")
        login.findViewById<EditText>(R.id.passwordEditText).setText("password1")
        login.findViewById<View>(R.id.loginButton).performClick()
        assertTrue(AppHost.follow() is ContainerActivity)
    }
}
