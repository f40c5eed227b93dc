/*
 * Drives the account flows end to end under Robolectric against StubServer: sign-up, sign-in by
 * role, restoring a forgotten password by mail or web link, resending activation, and a session
 * ended on the server. Helpers open the intro, pick its e-mail row and a tab of the authentication
 * screen, then type into the resumed pager page and submit. AppHost starts each screen the app
 * asks for and lets real time pass for requests. Assertions check both what the screens show and
 * what the server stored, such as role, password and token.
 */
package com.galbeto.application

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draverel.models.SocialNetworkUIModelAction
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.ResendEmailActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.WebViewActivity
import com.galbeto.application.activities.newUI.AuthenticationActivity
import com.galbeto.application.activities.newUI.ChangePasswordActivity
import com.galbeto.application.activities.newUI.ForgetPasswordActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.adapters.SocialNetworkAdapter
import com.galbeto.application.base.BaseAuthenticationFragment
import com.google.android.material.tabs.TabLayout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class AccountsTest : AppTest() {
    /** The app's objects outlive a test in this JVM: a new start has no signed-in user in memory. */
    @Before
    fun noUserInMemory() { UserRepository.shared.currentUser = null }

    /** The intro's E-mail row, then the tab of the authentication screen. */
    private fun authentication(tab: Int, splash: Activity = AppHost.launch(AppHost.launcherIntent())): Activity {
        val list = splash.findViewById<ListView>(R.id.social_list)
        // The list fills only after the app's start-up requests answer, so the wait polls for up
        // to 20 seconds for a shown list with at least one row.
        assertTrue("intro list", AppHost.await(20.0) { list.isShown && (list.adapter?.count ?: 0) > 0 })
        val adapter = list.adapter as SocialNetworkAdapter
        // The row is found by its action, not a fixed index, so the order of the intro's rows does
        // not matter; first throws if there is no e-mail row.
        val row = (0 until adapter.count).first { adapter.getAction(it) == SocialNetworkUIModelAction.Email }
        // getChildAt(row) assumes the e-mail row is on screen, since a list keeps child views only
        // for visible rows.
        list.performItemClick(list.getChildAt(row), row, 0)
        val auth = AppHost.follow() as AuthenticationActivity
        // The tests use tab 0 for sign-up and tab 1 for sign-in; idle lets the pager settle on the
        // chosen page before page() looks for the resumed fragment.
        auth.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        AppHost.idle()
        return auth
    }

    /** Types into the shown page of the pager and submits with the keyboard's Done. */
    private fun submit(activity: Activity, email: String, password: String) {
        // Searching inside the resumed page keeps the fields of the pager's other page out of the
        // lookup.
        val page = page(activity)
        page.findViewById<EditText>(R.id.email).setText(email)
        // Done is sent only after both texts are set, so the submission sees both values.
        page.findViewById<EditText>(R.id.password).apply { setText(password); onEditorAction(EditorInfo.IME_ACTION_DONE) }
    }

    /**
     * first throws if no authentication fragment is resumed, for example before idle has let a
     * newly selected tab settle.
     */
    private fun page(activity: Activity) = (activity as AuthenticationActivity).supportFragmentManager.fragments
        .first { it is BaseAuthenticationFragment && it.isResumed }.requireView()

    /** Back from one screen to the one below it. */
    private fun back(from: Activity, to: Activity) {
        from.onBackPressed()
        // The lifecycles are driven by hand, in the order the system would use: the leaving screen
        // is paused, stopped and destroyed, then the one below is restarted and resumed.
        AppHost.started.first { it.get() === from }.pause().stop().destroy()
        AppHost.started.first { it.get() === to }.restart().resume()
    }

    /**
     * Tries the AndroidX dialog first and falls back to the framework one; any other dialog type
     * fails on the cast.
     */
    private fun button(dialog: Dialog, which: Int): Button =
        (dialog as? AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)

    private fun dialog(contains: String): Dialog {
        // Polls for up to 10 seconds; only the latest dialog is read, so an older dialog still
        // open behind it does not count.
        assertTrue("dialog with \"$contains\"", AppHost.await(10.0) { dialogTexts().any { contains in it } })
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Empty when no dialog was shown or the latest one is no longer showing, so a dismissed dialog
     * cannot satisfy a wait.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { AppHost.texts(it) } ?: emptyList()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * last picks the newest mail to that address, and throws when none was sent.
     */
    private fun mailTo(email: String) = StubServer.mails().last { it["to"] == email }

    @Test
    fun signUpOpensRegistration() {
        val auth = authentication(0)
        // An address without a top-level domain is rejected in the app, so no account reaches the
        // server, which the null user check confirms.
        submit(auth, "new.user@example", "secret1")
        val emailField = page(auth).findViewById<EditText>(R.id.email)
        // The error may sit on the TextInputLayout two levels up or on the field itself, so both
        // are read.
        assertEquals("Please enter a valid e-mail address.", (emailField.parent.parent as? com.google.android.material.textfield.TextInputLayout)?.error ?: emailField.error)
        assertNull(StubServer.user("new.user@example"))

        submit(auth, "new.user@example.com", "secret1")
        assertTrue(AppHost.follow() is RegistrationActivity)
        val user = StubServer.user("new.user@example.com")!!
        // A fresh account is stored with the role registration_not_finished and the plain
        // password, and the app keeps the server's token as the current user's.
        assertEquals("registration_not_finished", user["role"])
        assertEquals("secret1", user["password"])
        assertEquals(user["token"], UserRepository.shared.currentUser?.authToken)
    }

    @Test
    fun signUpWithRegisteredEmailOffersRestore() {
        val auth = authentication(0)
        submit(auth, "tom@example.com", "secret1")
        // The positive button of the already-registered dialog leads to password restore, with the
        // e-mail carried over.
        button(dialog("This e-mail address is already registered."), DialogInterface.BUTTON_POSITIVE).performClick()
        val forget = AppHost.follow() as ForgetPasswordActivity
        assertEquals("tom@example.com", forget.findViewById<EditText>(R.id.emailEditText).text.toString())

        forget.findViewById<EditText>(R.id.emailEditText).setText("nobody@example.com")
        click(forget, R.id.actionButton)
        dialog("There is no account with this e-mail address.").dismiss()
        forget.findViewById<EditText>(R.id.emailEditText).setText("tom@example.com")
        click(forget, R.id.actionButton)
        dialog("We have sent you an e-mail with your new password.")
        assertEquals("Your new password", mailTo("tom@example.com")["subject"])
    }

    @Test
    fun signInOpensTheScreenForTheRole() {
        val auth = authentication(1)
        submit(auth, "tom@example.com", "wrong-password")
        dialog("Wrong e-mail or password.").dismiss()
        // A failed sign-in must leave no user in memory.
        assertNull(UserRepository.shared.currentUser)

        submit(auth, "tom@example.com", "password1")
        assertTrue(AppHost.follow() is ContainerActivity)
        assertEquals(StubServer.user("tom@example.com")!!["token"], UserRepository.shared.currentUser?.authToken)
    }

    @Test
    fun signInOfARoleWithoutScreenShowsTheIntro() {
        // An account whose role has no screen returns to the splash, whose intro is awaited until
        // fully shown, with alpha at 1.
        submit(authentication(1), "vera@example.com", "password1")
        val splash = AppHost.follow() as SplashActivity
        val intro = splash.findViewById<View>(R.id.ui_container)
        assertTrue(AppHost.await(10.0) { intro.isShown && intro.alpha == 1f })
        assertEquals(UserResponseModel.Role.FEMALE_VALIDATION_NEEDED, UserRepository.shared.currentUser?.status?.role)
    }

    @Test
    fun forgottenPasswordIsReplacedAfterSignInWithTheMailedOne() {
        val auth = authentication(1)
        val page = page(auth)
        page.findViewById<EditText>(R.id.email).setText("eva@example.com")
        page.findViewById<TextView>(R.id.forget_password).performClick()
        val forget = AppHost.follow() as ForgetPasswordActivity
        val field = forget.findViewById<EditText>(R.id.emailEditText)
        field.setText("anna@")
        click(forget, R.id.actionButton)
        assertEquals(Localizer.localize(Localizer.LocalizationKey.lp_register_emailinvalid), field.error?.toString())
        field.setText("eva@example.com")
        click(forget, R.id.actionButton)
        dialog("We have sent you an e-mail with your new password.").dismiss()
        // The temporary password is the first run of non-space characters after "temporary
        // password " in the mailed body.
        val temp = Regex("temporary password (\\S+)").find(mailTo("eva@example.com")["body"]!!)!!.groupValues[1]
        // Leaves the restore screen and returns to the authentication screen, whose sign-in page
        // is still open.
        back(forget, auth)

        // Signing in with the temporary password leaves the account in the forgotten_password role
        // and opens the change-password screen.
        submit(auth, "eva@example.com", temp)
        val change = AppHost.follow() as ChangePasswordActivity
        assertEquals("forgotten_password", StubServer.user("eva@example.com")!!["role"])
        change.findViewById<EditText>(R.id.newPasswordEditText).setText("newpass1")
        // Differing entries must bring up the mismatch dialog; the stored password is checked only
        // after matching entries succeed.
        change.findViewById<EditText>(R.id.repeatNewPasswordEditText).setText("newpass2")
        click(change, R.id.changePasswordButton)
        dialog("The passwords are not the same.").dismiss()
        change.findViewById<EditText>(R.id.repeatNewPasswordEditText).setText("newpass1")
        click(change, R.id.changePasswordButton)
        assertTrue(AppHost.follow() is ContainerActivity)
        val eva = StubServer.user("eva@example.com")!!
        assertEquals("newpass1", eva["password"])
        // After the change the role becomes registered_user_membership, and the container screen
        // is open.
        assertEquals("registered_user_membership", eva["role"])
    }

    @Test
    fun resetLinkOpensThePageAndReturnsToTheStart() {
        val forget = authentication(1).let {
            page(it).findViewById<TextView>(R.id.forget_password).performClick()
            AppHost.follow() as ForgetPasswordActivity
        }
        forget.findViewById<EditText>(R.id.emailEditText).setText("tom@example.com")
        click(forget, R.id.actionButton)
        dialog("We have sent you an e-mail with your new password.")
        val link = mailTo("tom@example.com")["link"]!!
        // Closing every screen models a cold start, so the link is opened by a fresh launch.
        AppHost.close()

        // setClass points the VIEW intent at SplashActivity, because launch needs an explicit
        // component to build the activity.
        AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        val web = AppHost.follow(20) as WebViewActivity
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        // The user sends the page's form; the browser follows its redirect.
        val next = post(link.substringBefore("?"), "code" to Uri.parse(link).getQueryParameter("code")!!, "password" to "chosen1").header("Location")!!
        // The server's redirect target is handed to the WebView's client, which must take it over
        // (true) and then show the password-changed dialog.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, next))
        button(dialog("Password changed"), DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.follow() is SplashActivity)
        assertEquals("chosen1", StubServer.user("tom@example.com")!!["password"])
    }

    @Test
    fun pendingAccountWaitsForActivation() {
        submit(authentication(1), "pending@example.com", "password1")
        val resend = AppHost.follow() as ResendEmailActivity
        assertEquals("pending@example.com", resend.findViewById<EditText>(R.id.emailEditText).text.toString())

        val button = resend.findViewById<Button>(R.id.actionButton)
        button.performClick()
        dialog("We have sent you the activation e-mail again.").dismiss()
        // After a send the resend button must stay disabled.
        assertFalse(button.isEnabled)
        val mail = mailTo("pending@example.com")
        assertEquals("Confirm your e-mail address", mail["subject"])

        click(resend, R.id.contact_us)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val mailto = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.data!!
        assertEquals("support@mail.example", mailto.schemeSpecificPart.substringBefore("?"))
        // The support mail's subject must contain the user id entry exactly as the app formats it.
        assertTrue(mailto.schemeSpecificPart.substringAfter("subject=").contains("user_id:  106"))

        // Opening the activation link on the server activates the account; the app must notice
        // this on its own and move to the container within 15 seconds.
        StubServer.openLink(mail["link"]!!)
        assertTrue(AppHost.follow(15) is ContainerActivity)
        assertEquals("registered_user", StubServer.user("pending@example.com")!!["role"])
    }

    @Test
    fun sessionEndedElsewhereLogsOut() {
        // signedIn logs in through the repository before launching, so the session starts with a
        // valid token.
        val container = AppHost.signedIn("tom@example.com")
        // He opens the menu and goes back, which leaves the session's alert in place.
        container.findViewById<View>(R.id.menuButton).performClick()
        AppHost.await(1.0)
        container.onBackPressed()
        // Tom resets his password on the web: the server ends his sessions.
        post(StubServer.BASE + "/api/mobile/v1/en/login/remind", "email" to "tom@example.com")
        // Sending the reset form from the mailed link changes the password on the server and ends
        // the sessions there, making the app's stored token stale.
        val link = mailTo("tom@example.com")["link"]!!
        post(link.substringBefore("?"), "code" to Uri.parse(link).getQueryParameter("code")!!, "password" to "chosen1")
        // He comes back to the app.
        AppHost.started.last { it.get() === container }.pause().stop().restart().resume()
        // The expired-session dialog logs out through its neutral button.
        button(dialog("Your session has expired. Please sign in again."), DialogInterface.BUTTON_NEUTRAL).performClick()
        val splash = AppHost.follow() as SplashActivity
        assertNull(UserRepository.shared.currentUser)
        // The user must be gone from the datingPrefs preferences as well as from memory.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("datingPrefs", 0).getString("user", "").isNullOrEmpty())

        // Signed in again, he stays in.
        val shown = ShadowDialog.getShownDialogs().size
        // shown holds the number of dialogs seen so far, so only dialogs shown after the new
        // sign-in are searched below.
        submit(authentication(1, splash), "tom@example.com", "chosen1")
        assertTrue(AppHost.follow() is ContainerActivity)
        // This wait must run out: any dialog mentioning "expired" after the new sign-in would mean
        // the old session alert came back.
        assertFalse(AppHost.await(3.0) { ShadowDialog.getShownDialogs().drop(shown).any { d -> AppHost.texts(d.window!!.decorView).any { "expired" in it } } })
        assertEquals(StubServer.user("tom@example.com")!!["token"], UserRepository.shared.currentUser?.authToken)
    }

    /**
     * Redirects are not followed, so the reset-link test can read the Location header itself.
     */
    private fun post(url: String, vararg form: Pair<String, String>): Response =
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url)
            .post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()).build()).execute()
}
