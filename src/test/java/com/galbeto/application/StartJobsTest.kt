/*
 * Tests what happens from the first launch onward: the splash and its intro, first-run install
 * requests, routing of a stored user, the install referrer card, in-app updates, the terms and
 * privacy pages, language change, web and app links, push messages, the offline screen, and the
 * promo and geo-test screens. freshProcess() runs before each test and clears the singletons that
 * would otherwise carry state from one test into the next. Several helpers stand in for the
 * platform: playStoreReferrer() binds a stub referrer service, playStore() swaps in a fake update
 * manager through reflection, push() feeds a message to the messaging service, and network()
 * changes connectivity and broadcasts the change.
 */
package com.galbeto.application

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ObservableField
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.DeepLinkHelper
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.draverel.services.DatingFirebaseMessagingService
import com.galbeto.application.activities.ChangeLanguageActivity
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.NotificationActivity
import com.galbeto.application.activities.ResendEmailActivity
import com.galbeto.application.activities.SETTINGS_FILE
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.WebViewActivity
import com.galbeto.application.activities.newUI.CovidPromoActivity
import com.galbeto.application.activities.newUI.CovidPromoActivityNext
import com.galbeto.application.activities.newUI.GeoTestActivity
import com.galbeto.application.activities.newUI.NoInternetActivity
import com.galbeto.application.fragments.SupportFragment
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

class StartJobsTest : AppTest() {
    /**
     * Read again on every use, because Robolectric gives each test a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Waits until the splash fades the intro in with its three sign-in rows. */
    private fun intro(splash: Activity): Boolean = AppHost.await(20.0) {
        // An alpha of 1 means the fade-in is done, and the list must hold exactly three sign-in
        // rows.
        splash.view<View>(R.id.ui_container).alpha == 1f && splash.view<ListView>(R.id.social_list).childCount == 3
    }

    private fun textsOf(root: View): List<String> = AppHost.texts(root)

    /** The first view under root that shows the text, or null. */
    private fun withText(root: View, text: String): View? = when {
        // Only views currently shown can match. The search goes depth-first and stops at the first
        // match.
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** Each test is a new process for the app: its singletons outlive the Application that Robolectric renews. */
    @Before
    fun freshProcess() {
        // Each line returns one singleton to its fresh-start state: no user, no app options or
        // referral data, no intro profile, no loaded locale or language, no pending deep link, and
        // the offline screen not marked as shown.
        UserRepository.shared.currentUser = null
        HelperObjectsRepository.shared.apply { appOptions = null; affiliateString = null; referralUserId = ""; languagesModel = null }
        ProfilesRepository.shared.introProfile = null
        FirebaseHelper.locale = ObservableField()
        FirebaseHelper.isLoaded = false
        FirebaseHelper.shared.languageCode = ""
        ServerURLConstants.languageSuffix = ""
        DeepLinkHelper.deepLink = null
        NoInternetActivity.isShown = false
    }

    /** Taps the row that holds the view, as a finger on its text would. */
    private fun tap(v: View) {
        var row = v
        // Climbs to the nearest ancestor that has a click listener. If none has one, the loop
        // stops at the root, and the root is clicked.
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
    }

    @Test
    fun newUserSeesTheIntroWithItsTextsAndFirstRunWorkHappensOnce() {
        val splash = AppHost.launch(AppHost.launcherIntent())
        assertTrue(intro(splash))
        assertEquals("Meet people near you on Galbeto", splash.view<TextView>(R.id.title_tv).text.toString())
        assertEquals(listOf(Localizer.localize("continue_google"), Localizer.localize("continue_fb"), Localizer.localize("continue_email")), textsOf(splash.view(R.id.social_list)))
        assertEquals(Localizer.localize("member_base_agb_title"), splash.view<TextView>(R.id.terms).text.toString())
        assertEquals(Localizer.localize("member_base_privacy_title"), splash.view<TextView>(R.id.privacy).text.toString())
        assertEquals(View.GONE, splash.view<View>(R.id.referrer_container).visibility)
        // No further activity is started within follow(1).
        assertEquals(null, AppHost.follow(1))
        // The first start sends one install request and one first-install request to the stub
        // server.
        assertEquals(mapOf("installs" to 1, "firstInstalls" to 1), StubServer.installs())

        // The next start is no first run: no install ping, no first-install options request.
        val again = AppHost.launch(AppHost.launcherIntent())
        assertTrue(intro(again))
        // The counts are unchanged after the second launch.
        assertEquals(mapOf("installs" to 1, "firstInstalls" to 1), StubServer.installs())
    }

    @Test
    fun storedUserIsRoutedByRole() {
        // The stored user's role decides the first screen, and this pending account lands on the
        // email-resend screen.
        assertTrue(AppHost.signedIn("pending@example.com") is ResendEmailActivity)
    }

    /** Play Store's install referrer service, as the Install Referrer library binds it. */
    private fun playStoreReferrer(referrer: String) {
        val pm = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply {
            packageName = "com.android.vending"; versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
        })
        // This is the component and bind action that the referrer library resolves. A bind only
        // reaches the service once the service exists and its filter matches the action.
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        pm.addServiceIfNotPresent(component)
        pm.addIntentFilterForService(component, IntentFilter(action))
        // Binding an Intent with that action and component yields this stub. Its override returns
        // a Bundle that carries the given referrer string under install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(component), component,
            object : IGetInstallReferrerService.Stub() {
                override fun c(args: Bundle): Bundle = Bundle().apply { putString("install_referrer", referrer) }
            })
    }

    @Test
    fun referrerWithProfileIdShowsTheInvitersCard() {
        val intent = AppHost.launcherIntent()
        val eva = StubServer.user("eva@example.com")
        // The referrer names the inviter by profile id, and the splash must show that user's name
        // in the intro text and on the card.
        playStoreReferrer("utm_source=invite&profileId=${eva["id"]}")
        val splash = AppHost.launch(intent)
        assertTrue(intro(splash))
        val card = splash.view<View>(R.id.referrer_container)
        assertTrue(AppHost.await(2.0) { card.alpha == 1f })
        assertEquals("${eva["name"]} invited you to join!", splash.view<TextView>(R.id.intro_text).text.toString())
        assertTrue(textsOf(card).toString(), textsOf(card).any { it.contains("${eva["name"]}") })
        // Even with a referrer, exactly one install request goes out.
        assertEquals(1, StubServer.installs()["installs"])
    }

    private fun playStore(splash: Activity, play: FakeAppUpdateManager) {
        // Reads SplashActivity's private appUpdateManager, then replaces the appUpdateManager
        // field inside that object with the fake. A renamed field makes this throw
        // NoSuchFieldException. The tests call it right after launch, before waiting for the
        // intro.
        val updates = SplashActivity::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.get(splash)
        updates.javaClass.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(updates, play)
    }

    @Test
    fun flexibleUpdateLetsTheStartGoOnAndInstallsWhenDownloaded() {
        val intent = AppHost.launcherIntent()
        // The server option updatePriority selects the flow. With 1, the flexible flow's
        // confirmation shows while the start goes on to the intro.
        StubServer.option("updatePriority", "1")
        val splash = AppHost.launch(intent)
        val play = FakeAppUpdateManager(splash).apply { setUpdateAvailable(20000) }
        playStore(splash, play)
        assertTrue(intro(splash))
        assertTrue(play.isConfirmationDialogVisible)
        // Accepting, downloading and completing on the fake, then idling, must end with the fake
        // showing its install splash screen.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        AppHost.idle()
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun urgentUpdateRunsTheImmediateFlow() {
        val intent = AppHost.launcherIntent()
        // With priority 5, the immediate flow must show within 20.0.
        StubServer.option("updatePriority", "5")
        val splash = AppHost.launch(intent)
        val play = FakeAppUpdateManager(splash).apply { setUpdateAvailable(20000) }
        playStore(splash, play)
        assertTrue(AppHost.await(20.0) { play.isImmediateFlowVisible })
    }

    @Test
    fun termsAndPrivacyOpenInTheWebView() {
        val splash = AppHost.launch(AppHost.launcherIntent())
        assertTrue(intro(splash))
        // Each link opens WebViewActivity on the English page for that path, and its close button
        // finishes the activity before the next link is tried.
        for ((id, page) in listOf(R.id.terms to "terms", R.id.privacy to "privacy")) {
            splash.view<View>(id).performClick()
            val web = AppHost.follow() as WebViewActivity
            assertEquals("https://galbeto.com/$page/index.en.html", shadowOf(web.view<WebView>(R.id.webView)).lastLoadedUrl)
            web.view<View>(R.id.closeWeb).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun changeLanguageFromTheSettingsRow() {
        val container = AppHost.signedIn("tom@example.com") as ContainerActivity
        AppHost.await(3.0) // the start screen comes one second after the shell
        container.openSettings()
        var row: View? = null
        assertTrue(AppHost.await(10.0) {
            // Each poll scrolls the settings list to its last row, because the language row may
            // not exist as a view until it is scrolled to.
            container.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            withText(container.window.decorView, Localizer.localize("member_form_settings_languages_select")).also { row = it } != null
        })
        tap(row!!)
        val screen = AppHost.follow() as ChangeLanguageActivity
        val list = screen.view<RecyclerView>(R.id.languageRv)
        AppHost.idle()
        // The list must hold exactly these three languages, in this order.
        assertEquals(listOf("English (GB)", "English (US)", "Deutsch (DE)"), textsOf(list))
        tap(withText(list, "Deutsch (DE)")!!)
        // Switching away and back before saving keeps the screen waiting for the new language.
        AppHost.started.last { it.get() === screen }.pause().resume()
        screen.view<View>(R.id.saveBtn).performClick()
        assertTrue(AppHost.await(10.0) { screen.isFinishing })
        // Saving stores the language on the server as a locale code and closes the screen within
        // 10.0.
        assertEquals("de_DE", StubServer.user("tom@example.com")["language"])
    }

    /**
     * Reads the base URL from the app's settings asset. trim() drops surrounding whitespace such
     * as a trailing newline.
     */
    private fun settingsUrl() = app.assets.open(SETTINGS_FILE).reader().readText().trim()

    @Test
    fun webLinkOpensInTheWebView() {
        // A link on that base URL must be passed on unchanged to WebViewActivity under the "url"
        // extra.
        val link = "${settingsUrl()}/password-reset?code=abc"
        AppHost.launcherIntent()
        AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        val web = AppHost.follow(20) as WebViewActivity
        assertEquals(link, web.intent.getStringExtra("url"))
    }

    @Test
    fun appLinkOpensTheSignedInUsersScreen() {
        AppHost.signedIn("tom@example.com")
        // An app-scheme link with a signed-in user opens the main screen, and the stored deep link
        // is then cleared.
        AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("application://galbeto/list/like-me")).setClass(app, SplashActivity::class.java))
        val container = AppHost.follow(20)
        assertTrue("$container", container is ContainerActivity)
        assertTrue(AppHost.await(5.0) { DeepLinkHelper.deepLink == null })
    }

    private fun push(vararg data: Pair<String, String>) {
        // Robolectric creates the service. The message carries only data fields, built from the
        // given pairs.
        val service = Robolectric.setupService(DatingFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build())
    }

    @Test
    fun pushIsShownAndOpensTheAppOnItsScreen() {
        AppHost.launcherIntent()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val eva = StubServer.user("eva@example.com")
        val message = arrayOf("title" to "Eva", "message" to "Hi Tom", "type" to "NOTIF-MSG", "senderId" to "${eva["id"]}")
        push(*message)
        // With no signed-in user, the first message shows no notification.
        assertEquals(0, notifications.allNotifications.size)

        Robolectric.setupService(DatingFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        AppHost.signedIn("tom@example.com")
        // After sign-in, the new token must reach the server as the account's push field.
        assertTrue(AppHost.await(5.0) { StubServer.user("tom@example.com")["push"] == "fcm-token-1" })
        AppHost.close()
        AppHost.await(2.0)
        // Drains the application's queue of started activities, so the launches below begin from
        // an empty queue.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the closed screens still asked for

        push(*message)
        // single() fails unless exactly one notification is shown.
        val shown = notifications.allNotifications.single()
        assertEquals("Eva", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Hi Tom", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent opens NotificationActivity, which goes on to the splash and then the
        // main screen. The push's type and sender id arrive there as extras.
        assertTrue(AppHost.launch(shadowOf(shown.contentIntent).savedIntent) is NotificationActivity)
        assertTrue(AppHost.follow() is SplashActivity)
        val next = AppHost.follow(20)
        assertTrue("$next", next is ContainerActivity)
        assertEquals("NOTIF-MSG", next!!.intent.getStringExtra("type"))
        assertEquals("${eva["id"]}", next.intent.getStringExtra("senderId"))
    }

    private fun network(connected: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // Sets a Wi-Fi active network that is either connected or disconnected. The broadcast
        // below lets connectivity listeners check it again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state))
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    @Test
    fun noInternetScreenWhileOffline() {
        val splash = AppHost.launch(AppHost.launcherIntent())
        assertTrue(intro(splash))
        network(false)
        // Going offline starts NoInternetActivity, whose message is two localized parts joined by
        // a newline.
        val screen = AppHost.follow() as NoInternetActivity
        assertEquals(listOf(Localizer.localize("no_internet_title"), Localizer.localize("no_internet_message1") + "\n" + Localizer.localize("no_internet_message2")),
            listOf(screen.view<TextView>(R.id.titleLabel).text.toString(), screen.view<TextView>(R.id.errorMessage).text.toString()))
        screen.onBackPressed()
        // Back does not close the offline screen, and reconnecting closes it within 3.0.
        assertFalse(screen.isFinishing)
        network(true)
        assertTrue(AppHost.await(3.0) { screen.isFinishing })
    }

    @Test
    fun promoBannerOpensCovidPromoAndGeoTestOpensAfterSevenTaps() {
        AppHost.launcherIntent()
        StubServer.option("covidPromoEnabled", "true")
        val container = AppHost.signedIn("tom@example.com") as ContainerActivity
        var more: View? = null
        // Waits until the promo banner's read-more button is shown and keeps it for the click.
        assertTrue(AppHost.await(10.0) { container.findViewById<View>(R.id.read_more_btn)?.takeIf { it.isShown }.also { more = it } != null })
        more!!.performClick()
        // Robolectric records the for-result start without running it. So the test launches the
        // recorded intent itself and later delivers the promo's result to the shell.
        val started = shadowOf(container).nextStartedActivityForResult
        assertEquals(CovidPromoActivity::class.java.name, started.intent.component?.className)
        val promo = AppHost.launch(started.intent)
        assertEquals(listOf(Localizer.localize("safe_promo_title"), Localizer.localize("safe_promo_text1"), Localizer.localize("safe_promo_text2")),
            listOf(R.id.header_title, R.id.textBlock1, R.id.textBlock2).map { promo.view<TextView>(it).text.toString() })
        promo.view<View>(R.id.contact_support_button).performClick()
        // The support button sets the CovidPromoActivityNext result code, and delivering that
        // result to the shell adds a SupportFragment.
        assertEquals(CovidPromoActivityNext, shadowOf(promo).resultCode)
        shadowOf(container).receiveResult(started.intent, CovidPromoActivityNext, null)
        assertTrue(AppHost.await(3.0) { container.supportFragmentManager.fragments.any { it is SupportFragment } })

        // Seven taps on the top-bar logo open GeoTestActivity.
        repeat(7) { container.view<View>(R.id.topBarLogoImage).performClick() }
        val geo = AppHost.follow() as GeoTestActivity
        AppHost.idle()
        geo.view<View>(R.id.save).performClick()
        // Saving first shows a toast with the coordinates, and a later toast with the country
        // line, which the wait below allows for.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Coords: "))
        assertTrue(AppHost.await(10.0) { ShadowToast.getTextOfLatestToast().startsWith("country: Germany") })
    }
}
