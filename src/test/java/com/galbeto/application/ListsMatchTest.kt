/*
 * Exercises the member lists reached from the side menu and the card-stack rating game against the
 * stub server. menuList and game sign a member in and return the activity; views are then found
 * with byId and find and read through AppHost.texts. Taps climb to the nearest clickable ancestor,
 * and swipes are synthetic touch sequences sent to the card stack. Many waits are fixed-length
 * AppHost.await calls whose result goes unchecked, so the steps assume the server answers within
 * them. Outcomes are checked both on screen and in the user record StubServer keeps.
 */
package com.galbeto.application

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draverel.utils.Localizer
import com.galbeto.application.activities.PaymentActivity
import com.galbeto.application.fragments.ProfileFragment
import com.galbeto.application.fragments.SingleChatFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class ListsMatchTest : AppTest() {

    private fun tap(root: View, text: String) {
        // Fails with every visible text in the message when nothing shows the text.
        var v: View? = find(root, text) ?: error("no '$text' in ${AppHost.texts(root)}")
        // Text views in a card usually have no listener of their own, so the click goes to the
        // nearest ancestor that has one; none at all ends in a NullPointerException.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppHost.await(1.5)
    }

    /** Signs in, opens the menu and taps the row with the title. */
    private fun menuList(email: String, row: String): FragmentActivity {
        val a = AppHost.signedIn(email) as FragmentActivity
        AppHost.await(2.0)
        a.byId("menuButton").performClick()
        AppHost.await(1.0)
        val rv = a.byId("recyclerView") as RecyclerView
        // Position 0 is checked before any scroll; each pass scrolls one row further until the
        // title is laid out, and at most itemCount passes run before tap reports it missing.
        for (i in 0 until rv.adapter!!.itemCount) {
            if (find(rv, row) != null) break
            rv.scrollToPosition(i)
            AppHost.await(0.2)
        }
        tap(rv, row)
        AppHost.await(2.0)
        return a
    }

    private fun tabs(a: Activity) = a.byId("tab_layout") as TabLayout
    private fun shown(a: Activity) = AppHost.texts(a.byId("profiles_rv"))

    @Test
    fun hotlistTabsBadgeLockAndRemove() {
        val a = menuList("tom@example.com", Localizer.localize("member_base_list_hotlist_title"))
        val tabs = tabs(a)
        // The hotlist opens on its second tab, index 1, with a badge of 2.
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(2, tabs.getTabAt(1)!!.badge!!.number)
        assertTrue(shown(a).toString(), shown(a).any { it.contains("Ruby") } && shown(a).any { it.contains("Chloe") })
        // Tapping this card brings up an overlay rather than the profile; its activate_vip button
        // leads to the payment screen.
        tap(a.byId("profiles_rv"), "Ruby")
        val overlay = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(overlay.isShowing)
        overlay.window!!.decorView.byId("activate_vip").performClick()
        assertTrue(AppHost.follow() is PaymentActivity)
        // The payment screen is in front, so the app is closed and signed into again for the tab-0
        // half.
        AppHost.close()

        val b = menuList("tom@example.com", Localizer.localize("member_base_list_hotlist_title"))
        tabs(b).getTabAt(0)!!.select()
        AppHost.await(2.0)
        assertTrue(shown(b).any { it.contains("Sophie") })
        b.byId("profiles_rv").byId("removeCard").performClick()
        // The wait's result is not asserted; the server's emptied hotlist and the empty text below
        // confirm the removal.
        AppHost.await(2.0) { b.byId("empty_relative").visibility == View.VISIBLE }
        assertEquals(emptyList<Any>(), StubServer.user("tom@example.com")["hotlist"])
        assertTrue(AppHost.texts(b.byId("empty_tv")).isNotEmpty())
    }

    @Test
    fun matchesVisitorsAndNewMembers() {
        val a = menuList("eva@example.com", Localizer.localize("member_base_profile_perfect_match_mutual_match"))
        assertEquals(0, tabs(a).selectedTabPosition)
        assertTrue(shown(a).toString(), shown(a).any { it.contains("Tom") })
        tap(a.byId("profiles_rv"), "Tom")
        // Tapping a match opens that member's profile fragment on top.
        assertTrue(a.supportFragmentManager.fragments.last() is ProfileFragment)
        AppHost.close()

        val v = menuList("tom@example.com", Localizer.localize("member_base_list_visitors_title"))
        assertEquals(4, (v.byId("profiles_rv") as RecyclerView).adapter!!.itemCount)
        // just now must be the whole text of one view, not part of one.
        assertTrue(shown(v).toString(), shown(v).any { it.contains("Eva") } && "just now" in shown(v))
        AppHost.close()

        val n = menuList("tom@example.com", Localizer.localize("member_base_list_new_title"))
        assertEquals(listOf("member_base_list_new_today", "member_base_list_new_yesterday", "member_base_list_new_inweek").map { Localizer.localize(it) }, (0 until 3).map { tabs(n).getTabAt(it)!!.text.toString() })
        // The first tab lists one member and not the other; the second tab swaps them.
        assertTrue(shown(n).toString(), shown(n).any { it.contains("Sophie") } && shown(n).none { it.contains("Emma") })
        tabs(n).getTabAt(1)!!.select()
        AppHost.await(2.0)
        assertTrue(shown(n).toString(), shown(n).any { it.contains("Emma") } && shown(n).none { it.contains("Sophie") })
    }

    @Test
    fun visitorsComeBackWhenThePhoneTurns() {
        // The row is matched by its English title here, while the other tests localize a key.
        val a = menuList("tom@example.com", "Visitors")
        val seen = shown(a)
        assertTrue(seen.toString(), seen.any { it.contains("Olivia") })
        val turned = AppHost.turn(a)
        // The recreated activity must show exactly the same texts, in the same order, as before
        // the turn.
        assertTrue(AppHost.await(5.0) { shown(turned) == seen })
    }

    @Test
    fun newMembersComeFortyAPage() {
        AppHost.launcherIntent()
        StubServer.crowd(107, 45)
        val rv = menuList("tom@example.com", Localizer.localize("member_base_list_new_title")).byId("profiles_rv") as RecyclerView
        // The first page stops at 40 even though the server holds more.
        assertTrue(AppHost.await(5.0) { rv.adapter!!.itemCount == 40 })
        // Scrolling to the last loaded row, index 39, makes the list request the next page.
        rv.scrollToPosition(39)
        assertTrue(AppHost.await(8.0) { rv.adapter!!.itemCount > 40 })
        val ids = (0 until rv.adapter!!.itemCount).map { rv.adapter!!.getItemId(it) }
        // 46 ids, all distinct: the second page adds the rest without repeating any row of the
        // first.
        assertEquals(listOf(46, 46), listOf(ids.size, ids.distinct().size))
    }

    private fun game(email: String): FragmentActivity {
        val a = AppHost.signedIn(email) as FragmentActivity
        AppHost.await(2.0)
        a.byId("perfectMatchButton").performClick()
        AppHost.await(3.0)
        return a
    }

    /**
     * The last child of the stack view is the card drawn on top.
     */
    private fun top(a: Activity): View = (a.byId("stackView") as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    private fun swipeRight(a: Activity) {
        val stack = a.byId("stackView")
        val t = SystemClock.uptimeMillis()
        val x = stack.width / 2f; val y = stack.height / 2f
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Five moves right, each an eighth of the width and 10 ms apart; with width 800 the finger
        // goes from 400 through 500 to 900, released at 900 after 60 ms, so the card is thrown off
        // to the right.
        for (i in 1..5) stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * stack.width / 8f, y, 0))
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + 5 * stack.width / 8f, y, 0))
        AppHost.await(2.0)
    }

    /** Skips cards by button until one of the likers is on top. */
    private fun skipTo(a: Activity, names: List<String>): String {
        // At most 12 cards are tried; the top card's texts are joined so a name anywhere on it
        // matches.
        repeat(12) {
            val name = AppHost.texts(top(a)).joinToString()
            names.firstOrNull { name.contains(it) }?.let { return it }
            top(a).byId("dislike_button").performClick()
            AppHost.await(1.5)
        }
        error("no ${names} in the stack")
    }

    /** The match dialog's text, and the variant of the texts for a man (0) or a woman (1) with the partner's name. */
    private fun matchText(box: View) = (box.byId("description") as TextView).text.toString()
    /**
     * E.g. text "A %partner%|B %partner%" with partner X gives "A X" at 0 and "B X" at 1.
     */
    private fun matchVariant(i: Int, partner: String) = Localizer.localize("overlay_mutual_match_text1").replace("%partner%", partner).split("|")[i]

    @Test
    fun gameSkipsLikesToMatchAndSendsFirstMessage() {
        val a = game("tom@example.com")
        val liker = skipTo(a, listOf("Emma", "Olivia"))
        swipeRight(a)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val box = dialog.window!!.decorView
        assertTrue(AppHost.texts(box).toString(), AppHost.texts(box).any { it.contains(liker) })
        // The text must be the man's variant and speak of the partner as her.
        assertTrue(matchText(box), matchText(box) == matchVariant(0, liker) && " her " in matchText(box))
        val rated = StubServer.user("tom@example.com")["rated"] as Map<*, *>
        // Only two ratings in the record are true; the dislikes made while skipping are not among
        // them.
        assertEquals(2, rated.values.count { it == true })
        (box.byId("et_message") as EditText).setText("Hello from the game")
        box.byId("send").performClick()
        AppHost.await(5.0) { find(a.window.decorView, "Hello from the game") != null }
        assertTrue(a.supportFragmentManager.fragments.last() is SingleChatFragment)
        assertTrue(find(a.window.decorView, "Hello from the game") != null)
        // Sending text with the match uses a flirt: the next test, which sends none, leaves the
        // count at 5, here it is 4.
        assertEquals(4, (StubServer.user("tom@example.com")["status"] as Map<*, *>)["freeFlirts"])
    }

    @Test
    fun matchDialogWithoutTextOpensChat() {
        val a = game("tom@example.com")
        skipTo(a, listOf("Sophie", "Emma", "Olivia"))
        top(a).byId("like_button").performClick()
        AppHost.await(2.0)
        // Send with an empty message still opens the chat, without using a flirt.
        ShadowDialog.getLatestDialog().window!!.decorView.byId("send").performClick()
        AppHost.await(3.0)
        assertTrue(a.supportFragmentManager.fragments.last() is SingleChatFragment)
        assertEquals(5, (StubServer.user("tom@example.com")["status"] as Map<*, *>)["freeFlirts"])
    }

    @Test
    fun matchDialogTellsAWomanToWriteToHim() {
        val a = game("eva@example.com")
        skipTo(a, listOf("James"))
        swipeRight(a)
        val text = matchText(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(text, text == matchVariant(1, "James") && " him " in text)
    }

    @Test
    fun lastCardBringsNewStackThenEmpty() {
        val a = game("tom@example.com")
        // The first card of a fresh stack does not show its top label.
        assertFalse(top(a).byId("top_label").isShown)
        repeat(15) {
            // Stops early once the stack is empty; 15 dislikes are enough to pass the first stack
            // and any stack loaded after it.
            if ((a.byId("stackView") as ViewGroup).childCount == 0) return@repeat
            top(a).byId("dislike_button").performClick()
            AppHost.await(1.5)
        }
        AppHost.await(3.0) { a.byId("empty_relative").visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.byId("empty_relative").visibility)
        // More than three ratings shows a further stack was loaded after the first ran out.
        assertTrue((StubServer.user("tom@example.com")["rated"] as Map<*, *>).size > 3)
    }

    @Test
    fun afterTheDaysLastRatingTheNextSwipeShowsTheCountdownAndTheCardStays() {
        AppHost.launcherIntent()
        // The daily rating limit is set to 1, which the dislike below uses up.
        StubServer.limit("maxPerfectMatchRates", 1)
        val a = game("tom@example.com")
        top(a).byId("dislike_button").performClick()
        AppHost.await(1.5)
        // The card's texts are kept so the card after the refused swipe can be compared with them.
        val card = AppHost.texts(top(a))
        swipeRight(a)
        val overlay = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(overlay != null && overlay.isShowing)
        assertTrue(Localizer.localize("overlay_perfect_match_countdown_title") in AppHost.texts(overlay.window!!.decorView))
        assertEquals(card, AppHost.texts(top(a)))
        assertEquals(2, (StubServer.user("tom@example.com")["rated"] as Map<*, *>).size)
    }

    @Test
    fun atTheDailyLimitTheCardsShowAndASwipeShowsTheCountdown() {
        AppHost.launcherIntent()
        // With the limit at 0 the stack is still filled; only a rating attempt is refused.
        StubServer.limit("maxPerfectMatchRates", 0)
        val a = game("tom@example.com")
        assertTrue((a.byId("stackView") as ViewGroup).childCount > 0)
        swipeRight(a)
        val overlay = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(overlay != null && overlay.isShowing)
        assertTrue(Localizer.localize("overlay_perfect_match_countdown_title") in AppHost.texts(overlay.window!!.decorView))
        assertTrue((a.byId("stackView") as ViewGroup).childCount > 0)
        assertEquals(1, (StubServer.user("tom@example.com")["rated"] as Map<*, *>).size)
    }

    @Test
    fun aVipHasTheRatingsAndConversationsTheAppTellsOf() {
        val a = game("eva@example.com")
        // The counter shows the game's allowance first and the chat allowance after switching to
        // chat.
        assertEquals("40/40", (a.byId("counter_tv") as TextView).text.toString())
        a.byId("chatButton").performClick()
        AppHost.await(2.0)
        assertEquals("30/30", (a.byId("counter_tv") as TextView).text.toString())
    }
}
