/*
 * Tests the signed-in main screen: the bottom tab bar, the menu screen with its header and badge
 * counts, the menu rows that start other apps or screens, logout, and the ways in from overlays,
 * links, pushes and deep links. Every test but one starts from shell(), which signs in a stub
 * account and waits for the nearby list to be the top fragment. top() reads the fragment the
 * manager added last, and the assertions treat that as the screen in front. tap() and row() click
 * and then wait a fixed time, so each check after them assumes the app's asynchronous work has
 * finished by then.
 */
package com.galbeto.application

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.PushNotificationActionReceiver
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.MainActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.fragments.ChatListFragment
import com.galbeto.application.fragments.MenuFragment
import com.galbeto.application.fragments.NearbyFragment
import com.galbeto.application.fragments.PerfectMatchFragment
import com.galbeto.application.fragments.ProfileListFragment
import com.galbeto.application.fragments.SupportFragment
import com.galbeto.application.fragments.UserSettingsFragment
import com.galbeto.application.helpers.setHTMLText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Robolectric lays views out on a screen 400dp wide and 2400dp tall. A RecyclerView only creates
 * views for rows that fit, so this height decides which menu rows exist as views for a text
 * search.
 */
@Config(qualifiers = "w400dp-h2400dp")
class ShellTest : AppTest() {
    /**
     * The cast fails with a ClassCastException if sign-in lands on another activity. If the nearby
     * screen is not on top within the 10.0 wait, the assertion message lists the fragments that
     * are present.
     */
    private fun shell(): ContainerActivity {
        val a = AppHost.signedIn("tom@example.com") as ContainerActivity
        assertTrue("first screen: ${a.supportFragmentManager.fragments}", AppHost.await(10.0) { top(a) is NearbyFragment })
        return a
    }

    /**
     * Null when the manager holds no fragment. Otherwise it is the fragment added last, which the
     * tests check as the front screen.
     */
    private fun top(a: ContainerActivity): Fragment? = a.supportFragmentManager.fragments.lastOrNull()

    /**
     * Clicks the view with that id, then waits 1.5 with no condition, so the next assertion relies
     * on the screen switch being done by then.
     */
    private fun tap(a: ContainerActivity, id: Int) { a.findViewById<View>(id).performClick(); AppHost.await(1.5) }

    /** Taps the menu row that shows this text, as a finger would (the row takes the tap). */
    private fun row(a: ContainerActivity, key: LocalizationKey) {
        // Searches for the text from the window's root view. If it is absent, error() fails the
        // test with that text rather than with a null failure later.
        fingerTap(findText(a.window.decorView, Localizer.localize(key)) ?: error("no row ${Localizer.localize(key)}"))
        AppHost.await(2.0)
    }

    /**
     * Takes the label's direct parent as the row and reads that row's counter: its text when it is
     * VISIBLE, and "" when it is hidden or gone. For example, a row whose counter is GONE yields
     * "", which the tests read as no badge. The !! and the cast fail if the label is not on
     * screen.
     */
    private fun badge(a: ContainerActivity, key: LocalizationKey): String {
        val row = findText(a.window.decorView, Localizer.localize(key))!!.parent as ViewGroup
        return row.findViewById<TextView>(R.id.counter).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    }

    @Test
    fun tabsSwitchScreensAndBackReturns() {
        val a = shell()
        assertTrue(a.findViewById<View>(R.id.membersImage).isActivated)
        tap(a, R.id.perfectMatchButton)
        assertTrue(top(a) is PerfectMatchFragment)
        assertTrue(a.findViewById<View>(R.id.perfectmatchImage).isActivated)
        // counter_layout is checked only while the perfect-match tab is in front.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.counter_layout).visibility)
        tap(a, R.id.chatButton)
        assertTrue(top(a) is ChatListFragment)
        assertTrue(a.findViewById<View>(R.id.chatImage).isActivated)
        tap(a, R.id.menuButton)
        assertTrue(top(a) is MenuFragment)
        // Back pops the menu and returns to the chat list, and the chat icon stays activated
        // rather than the members icon.
        a.onBackPressed(); AppHost.await(1.0)
        assertTrue(top(a) is ChatListFragment)
        assertTrue(a.findViewById<View>(R.id.chatImage).isActivated)
        tap(a, R.id.membersButton)
        assertTrue(top(a) is NearbyFragment)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.filter_top_button).visibility)
    }

    @Test
    fun menuShowsProfileCoinsBannerAndServerBadges() {
        val a = shell()
        // tom: chat from Sophie unread; mutual with Eva; Sophie, Emma, Olivia like him; Ruby, Chloe hotlisted him; 3 visits
        assertTrue(AppHost.await(5.0) { a.findViewById<TextView>(R.id.bottom_chat_counter).text == "1" })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.bottom_chat_counter).visibility)
        tap(a, R.id.menuButton)
        assertEquals("Tom", a.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("London", a.findViewById<TextView>(R.id.user_city).text.toString())
        assertEquals("50", a.findViewById<TextView>(R.id.coin_count_tv).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.vip_button).visibility)
        // Each badge is read from the row labelled with that key. An expected "" means badge()
        // found the counter not visible.
        assertEquals("1", badge(a, LocalizationKey.member_base_profile_perfect_match_mutual_match))
        assertEquals("3", badge(a, LocalizationKey.member_base_profile_perfect_match_like_me))
        assertEquals("3", badge(a, LocalizationKey.member_base_list_visitors_title))
        assertEquals("2", badge(a, LocalizationKey.member_base_list_hotlist_title))
        assertEquals("", badge(a, LocalizationKey.member_base_list_new_title))
        // The row that showed no badge is reused for a positive count, as scrolling does.
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the view holder of the row that showed no badge. The next line rebinds it, through
        // the adapter, at the adapter position of the visitors row, which runs the adapter's bind
        // code on a holder that previously showed a hidden counter.
        val reused = rv.findContainingViewHolder(findText(rv, Localizer.localize(LocalizationKey.member_base_list_new_title))!!)!!
        rv.adapter!!.bindViewHolder(reused, rv.getChildAdapterPosition(rv.findContainingItemView(findText(rv, Localizer.localize(LocalizationKey.member_base_list_visitors_title))!!)!!))
        // This passes only when binding sets the counter visible for a positive count, instead of
        // keeping the state left by the no-badge row.
        assertEquals(View.VISIBLE, reused.itemView.findViewById<View>(R.id.counter).visibility)
        row(a, LocalizationKey.member_base_list_visitors_title)
        assertTrue(top(a) is ProfileListFragment)
        // Opening the visitors list keeps the menu tab icon activated.
        assertTrue(a.findViewById<View>(R.id.menuImage).isActivated)
    }

    @Test
    fun vipMenuHeaderShowsTheVipIconAndNoCoinsWhenTheyAreOff() {
        // AppHost.launcherIntent() runs before the stub server option is set, and coins are
        // switched off before the VIP account signs in.
        AppHost.launcherIntent()
        StubServer.option("isCoinEnabled", "false")
        val a = AppHost.signedIn("eva@example.com") as ContainerActivity
        assertTrue(AppHost.await(10.0) { top(a) is NearbyFragment })
        tap(a, R.id.menuButton)
        assertTrue(a.findViewById<View>(R.id.user_vip_icon).isShown)
        // With coins off, no view in the menu list carries the overlay_continue text, and the coin
        // count is not shown.
        assertEquals(null, find(a.findViewById(R.id.recyclerView), Localizer.localize(LocalizationKey.overlay_continue)))
        assertFalse(a.findViewById<View>(R.id.coin_count_tv).isShown)
    }

    @Test
    fun menuRowsOpenShareFaqSettingsAndSupport() {
        val a = shell()
        tap(a, R.id.menuButton)
        row(a, LocalizationKey.share_btn_text)
        // The share row starts a chooser. nextStartedActivity removes that recorded Intent from
        // the activity's queue, so the next call sees the FAQ start.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must begin with the user's first name and a space, and must link to the
        // store page for this package.
        assertTrue(shared, shared.startsWith("Tom ") && shared.contains("details?id=${a.packageName}"))
        row(a, LocalizationKey.faq)
        val faq = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        // The FAQ row starts an ACTION_VIEW Intent. Only the host suffix and the path suffix are
        // checked, not the full URL.
        assertTrue(faq.data.toString(), faq.data!!.host!!.endsWith(".freshdesk.com") && faq.data!!.path!!.endsWith("/support/home"))
        row(a, LocalizationKey.member_base_profile_me_settings)
        assertTrue(AppHost.await(5.0) { top(a) is UserSettingsFragment })
        // Back from settings must leave the menu on top, otherwise the support row cannot be
        // found.
        a.onBackPressed(); AppHost.await(1.0)
        assertTrue(top(a) is MenuFragment)
        row(a, LocalizationKey.lp_footer_support)
        assertTrue(top(a) is SupportFragment)
    }

    @Test
    fun logoutAsksThenDropsTheUserAndStartsOver() {
        val a = shell()
        tap(a, R.id.menuButton)
        row(a, LocalizationKey.Logout)
        // Logout asks first, and the dialog's message is the localized logout_confirm text.
        val confirm = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(Localizer.localize(LocalizationKey.logout_confirm), shadowOf(confirm).message.toString())
        // The negative button closes the dialog and keeps the user signed in, so the row can be
        // tapped again.
        confirm.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.await(0.5)
        assertFalse(confirm.isShowing)
        row(a, LocalizationKey.Logout)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // After the positive button, the app starts over at either the splash or the main
        // activity, destroys this activity and clears the current user.
        val next = AppHost.follow()
        assertTrue(next is SplashActivity || next is MainActivity)
        assertTrue(a.isDestroyed)
        assertEquals(null, com.draverel.repository.UserRepository.shared.currentUser)
    }

    @Test
    fun counterOverlayLinksDeepLinksAndPushesOpenScreens() {
        val a = shell()
        tap(a, R.id.chatButton)
        // The chat tab shows "5/5" in its counter, as the stub account's data gives.
        assertEquals("5/5", a.findViewById<TextView>(R.id.counter_tv).text.toString())
        // Tapping the counter opens an overlay dialog, which is dismissed before the link check.
        tap(a, R.id.counter_layout)
        val overlay: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(overlay.isShowing)
        overlay.dismiss()
        // setHTMLText turns the anchor into a ClickableSpan. Clicking the first span, whose link
        // path is /support/, brings SupportFragment to the top of the open shell.
        val link = TextView(a).apply { setHTMLText("Write to <a href=\"https://localhost/support/\">us</a>") }
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(link) }
        AppHost.await(1.5)
        assertTrue(top(a) is SupportFragment)
        val app = RuntimeEnvironment.getApplication()
        // A broadcast to the push action receiver with the action NOTIF-FAW must bring a
        // ProfileListFragment to the top within the wait.
        app.sendBroadcast(Intent(app, PushNotificationActionReceiver::class.java).setAction("NOTIF-FAW"))
        assertTrue(AppHost.await(3.0) { top(a) is ProfileListFragment })
        // An app-scheme deep link goes through the splash into a ContainerActivity, whose top
        // fragment becomes the user settings screen within 8.0.
        AppHost.launch(Intent(app, SplashActivity::class.java).setData(Uri.parse("application://open/profile/settings")))
        val shell = AppHost.follow() as ContainerActivity
        assertTrue(AppHost.await(8.0) { top(shell) is UserSettingsFragment })
    }
}
