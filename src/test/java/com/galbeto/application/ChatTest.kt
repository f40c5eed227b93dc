package com.galbeto.application

import android.app.Dialog
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.draverel.repository.UserRepository
import com.galbeto.application.fragments.ChatListFragment
import com.galbeto.application.fragments.SingleChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class ChatTest : AppTest() {
    private lateinit var a: FragmentActivity

    /** The app's process ends with the test: its in-memory list of reported members goes with it. */
    @After
    fun endProcess() { UserRepository.shared.reportedProfileIds = null }

    private fun top(): Fragment? = a.supportFragmentManager.fragments.lastOrNull { it.isVisible && it !is SupportRequestManagerFragment }
    private fun list() = top() as ChatListFragment
    private fun rv() = list().binding.conversationsRv
    private fun names() = (0 until rv().childCount).map { rv().getChildAt(it).findViewById<TextView>(R.id.profileInfoTv).text.toString() }
    private fun awaitNames(vararg expected: String) = AppHost.await(8.0) { (top() as? ChatListFragment)?.let { names() == expected.toList() } == true }

    private fun openChatTab(email: String) {
        a = AppHost.signedIn(email) as FragmentActivity
        AppHost.await(10.0) { top() != null }
        a.findViewById<View>(R.id.chatButton).performClick()
        AppHost.await(10.0) { (top() as? ChatListFragment)?.let { rv().childCount > 0 } == true }
    }

    private fun selectTab(i: Int) { list().binding.tabLayout.getTabAt(i)!!.select(); AppHost.await(3.0) }

    private fun touch(action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        rv().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    private fun tapAt(x: Float, y: Float) { touch(MotionEvent.ACTION_DOWN, x, y); touch(MotionEvent.ACTION_UP, x, y); AppHost.idle() }

    private fun row(name: String) = (0 until rv().childCount).map { rv().getChildAt(it) }.first { it.findViewById<TextView>(R.id.profileInfoTv).text == name }

    private fun openChat(name: String) {
        val r = row(name)
        tapAt(r.width / 3f, r.top + r.height / 2f)
        AppHost.await(8.0) { (top() as? SingleChatFragment)?.binding?.chatRv?.childCount ?: 0 > 0 }
    }

    /** Swipes the row open and taps one of its options (report_layout or delete_layout). */
    private fun swipeOption(name: String, option: Int) {
        val r = row(name)
        val y = r.top + r.height / 2f
        touch(MotionEvent.ACTION_DOWN, r.width - 10f, y)
        touch(MotionEvent.ACTION_MOVE, r.width - 40f, y)
        touch(MotionEvent.ACTION_MOVE, r.width - 300f, y)
        touch(MotionEvent.ACTION_UP, r.width - 300f, y)
        AppHost.idle()
        val o = r.findViewById<View>(option)
        val rect = Rect(); o.getDrawingRect(rect); rv().offsetDescendantRectToMyCoords(o, rect)
        tapAt(rect.exactCenterX(), rect.exactCenterY())
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun chatTexts() = AppHost.texts((top() as SingleChatFragment).binding.chatRv)

    @Test
    fun conversationListByTabsWithBadgesAndSystemMessages() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        val tabs = list().binding.tabLayout
        assertEquals(listOf("Chat all", "Chat unanswered", "Chat favorites", "Chat system messages"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.getTabAt(0)!!.badge!!.number)
        assertTrue(tabs.getTabAt(0)!!.badge!!.isVisible)
        selectTab(2)
        assertTrue(awaitNames("Sophie"))
        selectTab(3)
        assertTrue(AppHost.await(5.0) { "Welcome back! Complete your profile to get more visits." in AppHost.texts(rv()) })
        selectTab(0)
        assertTrue(awaitNames("Sophie", "Eva"))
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
        assertEquals("", chat.binding.messageEditText.text.toString())
        assertEquals("5/5", chat.binding.counterTv.text.toString())
        chat.binding.backAction.performClick()
        AppHost.await(5.0) { top() is ChatListFragment }
        selectTab(1)
        assertTrue(awaitNames("Eva"))
    }

    @Test
    fun deletesAConversationAfterConfirming() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        swipeOption("Eva", R.id.delete_layout)
        dialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(awaitNames("Sophie"))
        selectTab(0)
        assertTrue(awaitNames("Sophie"))
    }

    @Test
    fun reportsAMemberThenDeletesTheRightConversation() {
        openChatTab("tom@example.com")
        assertTrue(awaitNames("Sophie", "Eva"))
        swipeOption("Sophie", R.id.report_layout)
        AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.header_tv) != null }
        val report = dialog()
        assertEquals("Report Sophie", report.findViewById<TextView>(R.id.header_tv).text.toString())
        report.findViewById<View>(R.id.report_btn).performClick()
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text == "Report reported text" })
        assertEquals(listOf(107), StubServer.user("tom@example.com")["blocks"])
        dialog().onBackPressed()
        assertTrue(awaitNames("Eva"))
        swipeOption("Eva", R.id.delete_layout)
        dialog().findViewById<View>(android.R.id.button1).performClick()
        AppHost.await(5.0) { rv().childCount == 0 }
        assertEquals(View.VISIBLE, list().binding.emptyRelative.visibility)
    }
}
