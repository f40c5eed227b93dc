/*
 * Drives the chat screens against the stub server. Each test signs a member in through AppHost and
 * reaches either the conversation list or an empty chat, then acts on views with clicks and
 * synthetic touches. It checks both what the screen shows and what StubServer recorded. The field
 * a holds the signed-in activity and must be set by openChatTab or openEmptyChat before any helper
 * that reads fragments runs. top, list and rv look the fragment and views up again on every call,
 * so they follow navigation instead of holding a replaced screen.
 */
package com.galbeto.application

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.PushNotificationActionReceiver
import com.galbeto.application.fragments.ChatListFragment
import com.galbeto.application.fragments.SingleChatFragment
import com.galbeto.application.views.PredefinedMessagesView
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class ChatTest : AppTest() {
    /**
     * Reassigned after AppHost.turn too, since turning the phone replaces the activity; reading it
     * before the first assignment throws.
     */
    private lateinit var a: FragmentActivity

    /** The app's process ends with the test: its in-memory list of reported members goes with it. */
    @After
    fun endProcess() { UserRepository.shared.reportedProfileIds = null }

    /**
     * The last visible fragment in the manager is the screen in front; Glide's request-manager
     * fragment is excluded so it is never taken for a screen. Null until something is shown, which
     * openChatTab waits on.
     */
    private fun top(): Fragment? = a.supportFragmentManager.fragments.lastOrNull { it.isVisible && it !is SupportRequestManagerFragment }
    /**
     * Unchecked cast: call only while the conversation list is in front, or it throws
     * ClassCastException.
     */
    private fun list() = top() as ChatListFragment
    private fun rv() = list().binding.conversationsRv
    /**
     * Reads only the rows the RecyclerView has laid out as children, in on-screen order, so
     * conversations scrolled out of view are absent.
     */
    private fun names() = (0 until rv().childCount).map { rv().getChildAt(it).findViewById<TextView>(R.id.profileInfoTv).text.toString() }
    /**
     * The safe cast keeps the predicate false rather than throwing while another fragment is in
     * front; true only for exactly these names in this order.
     */
    private fun awaitNames(vararg expected: String) = AppHost.await(8.0) { (top() as? ChatListFragment)?.let { names() == expected.toList() } == true }

    private fun openChatTab(email: String) {
        a = AppHost.signedIn(email) as FragmentActivity
        AppHost.await(10.0) { top() != null }
        a.findViewById<View>(R.id.chatButton).performClick()
        // Holds until rows exist, so callers can read names and rows at once.
        AppHost.await(10.0) { (top() as? ChatListFragment)?.let { rv().childCount > 0 } == true }
    }

    /**
     * A fixed three-second wait for the tab's list to reload; callers then await the names they
     * expect.
     */
    private fun selectTab(i: Int) { list().binding.tabLayout.getTabAt(i)!!.select(); AppHost.await(3.0) }

    private fun touch(action: Int, x: Float, y: Float) {
        // Both events use one timestamp as down time and event time, so the list sees a tap of
        // zero duration.
        val t = SystemClock.uptimeMillis()
        // x and y are in the RecyclerView's own coordinates, which is why rows are located by
        // their position within it.
        rv().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * idle lets the click the list posts after the up event run before the caller checks the
     * result.
     */
    private fun tapAt(x: Float, y: Float) { touch(MotionEvent.ACTION_DOWN, x, y); touch(MotionEvent.ACTION_UP, x, y); AppHost.idle() }

    /**
     * first throws NoSuchElementException when no laid-out row shows the name.
     */
    private fun row(name: String) = (0 until rv().childCount).map { rv().getChildAt(it) }.first { it.findViewById<TextView>(R.id.profileInfoTv).text == name }

    private fun openChat(name: String) {
        val r = row(name)
        // A third of the width keeps the tap clear of the right edge where swipeOption drags; a
        // row at top 200 with height 120 is tapped at y 260.
        tapAt(r.width / 3f, r.top + r.height / 2f)
        // The wait's result is not asserted; a chat that never opens makes the caller's cast to
        // SingleChatFragment fail instead.
        AppHost.await(8.0) { (top() as? SingleChatFragment)?.binding?.chatRv?.childCount ?: 0 > 0 }
    }

    /** Swipes the row open and taps one of its options (report_layout or delete_layout). */
    private fun swipeOption(name: String, option: Int) {
        val r = row(name)
        val y = r.top + r.height / 2f
        // Down 10 px inside the right edge, then two moves left to 300 px from it; for a 1080 px
        // row: down at 1070, moves to 1040 and 780, up at 780, which slides the row's options into
        // view.
        touch(MotionEvent.ACTION_DOWN, r.width - 10f, y)
        touch(MotionEvent.ACTION_MOVE, r.width - 40f, y)
        touch(MotionEvent.ACTION_MOVE, r.width - 300f, y)
        touch(MotionEvent.ACTION_UP, r.width - 300f, y)
        AppHost.idle()
        val o = r.findViewById<View>(option)
        // getDrawingRect gives the option's bounds in its own coordinates;
        // offsetDescendantRectToMyCoords maps them into the list's, the space tapAt dispatches in.
        val rect = Rect(); o.getDrawingRect(rect); rv().offsetDescendantRectToMyCoords(o, rect)
        tapAt(rect.exactCenterX(), rect.exactCenterY())
    }

    /** Signs in, taps the member's card on the Nearby grid, then the profile's message button: an empty chat. */
    private fun openEmptyChat(email: String, member: String): SingleChatFragment {
        a = AppHost.signedIn(email) as FragmentActivity
        // The index is looked up only after the member has loaded, so it matches the list the
        // grid's adapter shows.
        assertTrue(AppHost.await(15.0) { ProfilesRepository.shared.listProfiles.any { it.name == member } && a.findViewById<RecyclerView>(R.id.profiles_rv) != null })
        val index = ProfilesRepository.shared.listProfiles.indexOfFirst { it.name == member }
        val grid = a.findViewById<RecyclerView>(R.id.profiles_rv)
        // findViewHolderForAdapterPosition is null for positions not yet bound, so the card is
        // scrolled to and awaited before the !! below.
        grid.scrollToPosition(index)
        AppHost.await(0.5) { grid.findViewHolderForAdapterPosition(index) != null }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        assertTrue(AppHost.await(10.0) { messageFab() != null })
        messageFab()!!.performClick()
        // recieverProfile being set marks the chat as bound to the chosen member.
        assertTrue(AppHost.await(8.0) { (top() as? SingleChatFragment)?.binding?.recieverProfile != null })
        return top() as SingleChatFragment
    }

    /**
     * Walks the whole window's view tree, since the floating menu's buttons may sit outside the
     * fragment, and returns the last visible SubActionButton whose image came from fab_message.
     * Null while the menu is closed, which the await on it relies on.
     */
    private fun messageFab(): View? {
        val out = mutableListOf<SubActionButton>()
        fun walk(v: View) {
            if (v is SubActionButton && v.visibility == View.VISIBLE) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        // createdFromResId is Robolectric's record of the resource a drawable was loaded from; the
        // button is identified by its icon.
        return out.lastOrNull { b -> (0 until b.childCount).map { b.getChildAt(it) }.any { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.fab_message } }
    }

    /**
     * The one-second wait lets the send request be answered before overlayShows starts polling.
     */
    private fun send(chat: SingleChatFragment, text: String) { chat.binding.messageEditText.setText(text); chat.binding.sendBtn.performClick(); AppHost.await(1.0) }
    /**
     * True once the latest dialog is showing and one of its window's texts equals the title.
     */
    private fun overlayShows(title: String) = AppHost.await(8.0) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { title in AppHost.texts(it.window!!.decorView) } == true }

    /**
     * Fails the test at once if the latest dialog has already been dismissed.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun chatTexts() = AppHost.texts((top() as SingleChatFragment).binding.chatRv)

    @Test
    fun conversationListByTabsWithBadgesAndSystemMessages() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        val tabs = list().binding.tabLayout
        // Titles are compared with the localized keys, so the check holds in whatever language
        // Localizer resolves.
        assertEquals(listOf("member_base_chat_all", "member_base_chat_unanswered", "member_base_chat_favorites", "member_base_chat_system_messages").map { Localizer.localize(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.getTabAt(0)!!.badge!!.number)
        assertTrue(tabs.getTabAt(0)!!.badge!!.isVisible)
        selectTab(2)
        assertTrue(awaitNames("Sophie"))
        selectTab(3)
        // The system-messages tab shows message text rather than member names, so all texts are
        // searched instead of names().
        assertTrue(AppHost.await(5.0) { "Welcome back! Complete your profile to get more visits." in AppHost.texts(rv()) })
        selectTab(0)
        assertTrue(awaitNames("Sophie", "Eva"))
    }

    @Test
    fun messagePushOpensTheSystemMessagesOrTheSendersChat() {
        openChatTab("tom@example.com")
        val app = RuntimeEnvironment.getApplication()
        // Without a senderId this action opens the system-messages chat; the extra three seconds
        // then show it stays in front with no dialog over it.
        app.sendBroadcast(Intent(app, PushNotificationActionReceiver::class.java).setAction("NOTIF-WEB-MSG-FRE"))
        assertTrue(AppHost.await(8.0) { top() is SingleChatFragment })
        AppHost.await(3.0)
        assertTrue(top() is SingleChatFragment)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue("Welcome back! Complete your profile to get more visits." in chatTexts())
        // With a senderId the same action opens that sender's chat instead, checked by the
        // receiver's name.
        app.sendBroadcast(Intent(app, PushNotificationActionReceiver::class.java).setAction("NOTIF-WEB-MSG-FRE").putExtra("senderId", "107"))
        assertTrue(AppHost.await(8.0) { (top() as? SingleChatFragment)?.binding?.recieverProfile?.name == "Sophie" })
        assertTrue("Hi Tom! I saw you like travelling too." in chatTexts())
    }

    @Test
    fun sendsAMessageFromTheListAndTheServerCountsTheReply() {
        openChatTab("tom@example.com")
        openChat("Sophie")
        val chat = top() as SingleChatFragment
        assertEquals(listOf("Sophie, 32", "London", "5/5"), AppHost.texts(chat.binding.chatProfileInfo))
        assertTrue("Hi Tom! I saw you like travelling too." in chatTexts())
        chat.binding.messageEditText.setText("Hi Sophie, where did you travel last?")
        chat.binding.sendBtn.performClick()
        assertTrue(AppHost.await(8.0) { "Hi Sophie, where did you travel last?" in chatTexts() })
        // An emptied input shows the message was accepted and sent.
        assertEquals("", chat.binding.messageEditText.text.toString())
        assertEquals("5/5", chat.binding.counterTv.text.toString())
        chat.binding.backAction.performClick()
        AppHost.await(5.0) { top() is ChatListFragment }
        // Tab 1 is the unanswered tab, per the titles checked above; the conversation just
        // answered is no longer in it.
        selectTab(1)
        assertTrue(awaitNames("Eva"))
    }

    @Test
    fun deletesAConversationAfterConfirming() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        swipeOption("Eva", R.id.delete_layout)
        // android.R.id.button1 is an AlertDialog's positive button, which confirms the delete.
        dialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(awaitNames("Sophie"))
        // The deletion also holds on the all tab, not just in the filtered view.
        selectTab(0)
        assertTrue(awaitNames("Sophie"))
    }

    @Test
    fun reportsAMemberThenDeletesTheRightConversation() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        swipeOption("Sophie", R.id.report_layout)
        // Waits for the report dialog's header, as dialog() returns whichever dialog is latest.
        AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.header_tv) != null }
        val report = dialog()
        assertEquals("Report Sophie", report.findViewById<TextView>(R.id.header_tv).text.toString())
        report.findViewById<View>(R.id.report_btn).performClick()
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text == Localizer.localize("member_base_profile_report_reported_text") })
        // 107 is the senderId the push test uses to open this member's chat; the report adds it to
        // the user's blocks on the server.
        assertEquals(listOf(107), StubServer.user("tom@example.com")["blocks"])
        dialog().onBackPressed()
        // Closing the confirmation leaves the list without the reported member; deleting the last
        // remaining conversation then brings up the empty view.
        assertTrue(awaitNames("Eva"))
        swipeOption("Eva", R.id.delete_layout)
        dialog().findViewById<View>(android.R.id.button1).performClick()
        AppHost.await(5.0) { rv().childCount == 0 }
        assertEquals(View.VISIBLE, list().binding.emptyRelative.visibility)
    }

    @Test
    fun sendsAPredefinedMessageInAnEmptyChatAndItsHelpLinkOpensTheFaq() {
        val chat = openEmptyChat("tom@example.com", "Nina")
        assertEquals(View.VISIBLE, chat.binding.predifinedContainer.visibility)
        chat.binding.predifinedContainer.performClick()
        // Waits until the suggestion dialog's ListView has laid out rows before reading them.
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.findViewById<ListView>(R.id.predefined_list)?.childCount ?: 0 > 0 })
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.predefined_list)
        assertEquals(listOf("Hi! How is your day going?", "You have a lovely smile!", "What do you like to do at the weekend?"), AppHost.texts(list))
        // Runs the list's item-click listener as a tap on the second suggestion, position 1.
        list.performItemClick(list.getChildAt(1), 1, 0)
        assertTrue(AppHost.await(8.0) { "You have a lovely smile!" in chatTexts() })
        // The server received the chosen suggestion exactly once.
        assertEquals(listOf("You have a lovely smile!"), StubServer.sent("tom@example.com").filter { "smile" in it })
        assertEquals(View.GONE, chat.binding.predifinedContainer.visibility)
        chat.binding.chatRv.getChildAt(0).findViewById<View>(R.id.predifined_data).performClick()
        // nextStartedActivity is Robolectric's record of the intent the help link started.
        assertEquals("https://galbeto.freshdesk.com/en/support/solutions/folders/150000024880", shadowOf(a).nextStartedActivity.dataString)
    }

    /** The phone turns while the suggestions are open: they close, as their chat is built anew. */
    @Test
    fun turningThePhoneClosesThePredefinedMessages() {
        openEmptyChat("tom@example.com", "Nina").binding.predifinedContainer.performClick()
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The turned phone gets a new activity, so a is replaced before further lookups.
        a = AppHost.turn(a) as FragmentActivity
        assertTrue(AppHost.await(3.0) { a.supportFragmentManager.fragments.none { it is PredefinedMessagesView } })
    }

    @Test
    fun sendErrorsShowTheirOverlays() {
        // Tests that change StubServer before signing in call this first; changes made after
        // sign-in, as further down, do not.
        AppHost.launcherIntent()
        StubServer.limit("maxFlirtCount", 0)
        val chat = openEmptyChat("tom@example.com", "Nina")
        send(chat, "Hello Nina")
        assertTrue(overlayShows(Localizer.localize("overlay_cbm_countdown_title")))
        val overlay = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(listOf("cancel_button_red", "coin_button").none { overlay.byId(it).isShown })
        ShadowDialog.getLatestDialog().dismiss()
        StubServer.member("nina@example.com", "vipOnly")
        send(chat, "Hello again")
        assertTrue(overlayShows(Localizer.localize("overlay_chat_limited_title")))
        ShadowDialog.getLatestDialog().dismiss()
        StubServer.member("nina@example.com", "blocks 101")
        send(chat, "Hello once more")
        assertTrue(overlayShows(Localizer.localize("overlay_chat_blocked_title")))
        // Only the message already in the server's record remains, so none of the three attempts
        // reached it.
        assertEquals(listOf("Hello Eva! How was your trip?"), StubServer.sent("tom@example.com"))
    }

    @Test
    fun anExpiredUserCannotSend() {
        AppHost.launcherIntent()
        // The sender's own record is marked lapsed, unlike the previous test, which changed the
        // recipient or a limit.
        StubServer.member("tom@example.com", "lapsed")
        val chat = openEmptyChat("tom@example.com", "Nina")
        send(chat, "Hello Nina")
        assertTrue(overlayShows(Localizer.localize("overlay_get_more_flirts_title")))
        assertEquals(listOf("Hello Eva! How was your trip?"), StubServer.sent("tom@example.com"))
    }
}
