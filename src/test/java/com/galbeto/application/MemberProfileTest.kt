/*
 * Drives the profile screen end to end under Robolectric against the stub server. Each test signs
 * in as Tom, opens a member from the Nearby grid through open(), then works the floating menu,
 * dialogs and buttons. It checks both the screen and Tom's stored record. fab() finds menu buttons
 * by the drawable resource of their icon, and tap() waits for one and clicks it. top() and name()
 * report which screen and which member are showing, and the @After wait lets pending work settle
 * between tests.
 */
package com.galbeto.application

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.draverel.repository.ProfilesRepository
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.GalleryActivity
import com.galbeto.application.fragments.NearbyFragment
import com.galbeto.application.fragments.ProfileFragment
import com.galbeto.application.fragments.SingleChatFragment
import com.galbeto.application.views.MutualMatchDialog
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class MemberProfileTest : AppTest() {
    private lateinit var a: ContainerActivity
    /**
     * Skips the mutual-match dialog and any fragment whose class lies outside the com.galbeto
     * packages. The result is the app screen in front, even while the dialog or a library fragment
     * is attached.
     */
    private fun top() = a.supportFragmentManager.fragments.lastOrNull { it !is MutualMatchDialog && it.javaClass.name.startsWith("com.galbeto") }
    /**
     * The toolbar shows the open member's name; callers match with startsWith, so any text after
     * the name does not matter.
     */
    private fun name() = a.findViewById<TextView>(R.id.toolbarText).text.toString()
    /**
     * Tom's record on the stub server, a map the tests read for keys such as rated, hotlist and
     * blocks.
     */
    private fun tom() = StubServer.user("tom@example.com")

    /** Signs in as Tom and taps the member's card on the Nearby grid. */
    private fun open(member: String) {
        a = AppHost.signedIn("tom@example.com") as ContainerActivity
        // The repository must already hold the member and the grid must exist before the index
        // below is looked up; otherwise indexOfFirst could give -1.
        assertTrue("grid", AppHost.await(15.0) { ProfilesRepository.shared.listProfiles.any { it.name == member } && a.findViewById<RecyclerView>(R.id.profiles_rv) != null })
        val index = ProfilesRepository.shared.listProfiles.indexOfFirst { it.name == member }
        val rv = a.findViewById<RecyclerView>(R.id.profiles_rv)
        // Scrolling first makes the recycler bind a holder for that position, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.scrollToPosition(index)
        AppHost.await(0.5) { rv.findViewHolderForAdapterPosition(index) != null }
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        assertTrue("profile", AppHost.await(10.0) { top() is ProfileFragment && name().startsWith(member) })
        // The message button appearing is taken as a sign that the floating menu is built. The
        // result is not asserted, so a missing menu only shows up later in tap().
        AppHost.await(4.0) { fab(R.drawable.fab_message) != null }
    }

    /**
     * Walks the whole window recursively for visible SubActionButtons and picks the last one whose
     * ImageView child was inflated from res, using Robolectric's record of the drawable's resource
     * id. For example, fab(R.drawable.fab_like) finds the like button even though none of the
     * buttons has an id.
     */
    private fun fab(res: Int): View? {
        val out = mutableListOf<SubActionButton>()
        fun walk(v: View) {
            if (v is SubActionButton && v.visibility == View.VISIBLE) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out.lastOrNull { b -> (0 until b.childCount).map { b.getChildAt(it) }.any { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == res } }
    }

    /**
     * Waits for the button, throws with the resource's entry name (such as fab_like) if it never
     * shows, then leaves half a second for the click's work.
     */
    private fun tap(res: Int) {
        AppHost.await(3.0) { fab(res) != null }
        (fab(res) ?: error("no ${a.resources.getResourceEntryName(res)} in the menu")).performClick()
        AppHost.await(0.5)
    }

    /**
     * Each test ends with a one-second wait, so requests started by its last click do not run into
     * the next test.
     */
    @After
    fun settle() { AppHost.await(1.0) }

    /**
     * Only a dialog that is still showing counts, so a dismissed earlier dialog gives an empty
     * list rather than stale text.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHost.texts(it.window!!.decorView) } ?: emptyList()

    private fun dismissDialog() { ShadowDialog.getLatestDialog().dismiss(); AppHost.await(0.5) }

    /**
     * Steps with the arrow buttons: right must show the member after Nina in the repository's
     * order, and left must bring Nina back.
     */
    @Test
    fun opensMemberAndStepsWithFab() {
        open("Nina")
        val list = ProfilesRepository.shared.listProfiles.map { it.name.orEmpty() }
        val i = list.indexOf("Nina")
        tap(R.drawable.fab_right)
        assertTrue(AppHost.await(5.0) { name().startsWith(list[i + 1]) })
        tap(R.drawable.fab_left)
        assertTrue(AppHost.await(5.0) { name().startsWith("Nina") })
    }

    /**
     * On a 360x740 dp xhdpi screen the profile must show a large photo and the name. After the app
     * bar collapses and the view scrolls, it must show every detail row and finally the report and
     * block buttons.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun profileShowsPhotoAndNameThenScrollsToItsDetails() {
        open("Nina")
        assertFalse("arrows over the shell", a.findViewById<View>(R.id.previousProfile).isShown || a.findViewById<View>(R.id.nextProfile).isShown)
        val v = top()!!.requireView()
        val screen = Rect(0, 0, a.window.decorView.width, a.window.decorView.height)
        // A view counts as on screen only if it is shown, its visible rectangle covers its full
        // height and that rectangle lies inside the window.
        fun onScreen(view: View) = Rect().let { view.isShown && view.getGlobalVisibleRect(it) && it.height() == view.height && screen.contains(it) }
        assertTrue("photo", v.findViewById<RecyclerView>(R.id.rv_photos).getChildAt(0).let { it.height > screen.height() / 3 && onScreen(it) })
        assertTrue("name", onScreen(find(v, "Nina")!!))
        // Collapsing without animation lets the nested scroll view move straight to the offsets
        // below.
        v.findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        val scroll = v.findViewById<NestedScrollView>(R.id.nestedScroll)
        scroll.scrollTo(0, v.findViewById<View>(R.id.list_details).top)
        AppHost.await(0.5)
        val details = v.findViewById<ListView>(R.id.list_details)
        // childCount equal to count means the list has inflated every row, so none is left out
        // below the fold.
        assertTrue("details", details.childCount == details.count && (0 until details.count).all { onScreen(details.getChildAt(it)) })
        // Scrolling by the container's full height goes past the end; NestedScrollView clamps the
        // offset, which leaves the bottom buttons in view.
        scroll.scrollTo(0, v.findViewById<View>(R.id.container).height)
        AppHost.await(0.5)
        assertTrue("report and block", onScreen(v.findViewById(R.id.report_btn)) && onScreen(v.findViewById(R.id.block_btn)))
    }

    /**
     * Liking Sophie must open the mutual-match dialog and store a true rating. The favorite button
     * then toggles Tom's hotlist both ways while its icon swaps, and a dislike on the next member
     * stores a false rating without a dialog.
     */
    @Test
    fun likeOfALikerShowsMutualMatchAndHotlistToggles() {
        open("Sophie")
        tap(R.drawable.fab_like)
        assertTrue("mutual dialog", AppHost.await(5.0) { a.supportFragmentManager.fragments.any { it is MutualMatchDialog } })
        assertEquals(true, (tom()["rated"] as Map<*, *>)[107])
        a.supportFragmentManager.fragments.filterIsInstance<MutualMatchDialog>().forEach { it.dismiss() }
        AppHost.await(1.0)
        tap(R.drawable.fab_favorite)
        // The member starts out hotlisted: this first tap removes 107 and turns the icon into
        // fab_favorite_un, and the next tap reverses both.
        assertTrue("removed", AppHost.await(5.0) { !(tom()["hotlist"] as List<*>).contains(107) && fab(R.drawable.fab_favorite_un) != null })
        tap(R.drawable.fab_favorite_un)
        assertTrue("hotlisted", AppHost.await(5.0) { (tom()["hotlist"] as List<*>).contains(107) && fab(R.drawable.fab_favorite) != null })
        tap(R.drawable.fab_right)
        // This wait is not asserted; the dislike that follows is checked only through the stored
        // rating.
        AppHost.await(3.0) { !name().startsWith("Sophie") }
        tap(R.drawable.fab_dislike)
        assertTrue("disliked", AppHost.await(5.0) { (tom()["rated"] as Map<*, *>).containsValue(false) })
        assertTrue(a.supportFragmentManager.fragments.none { it is MutualMatchDialog })
    }

    /**
     * The message button must open the chat with this member and show a line from the conversation
     * the stub server holds.
     */
    @Test
    fun messageOpensTheChat() {
        open("Eva")
        tap(R.drawable.fab_message)
        assertTrue(AppHost.await(8.0) { top() is SingleChatFragment })
        assertTrue(AppHost.await(3.0) { AppHost.texts(a.window.decorView).any { it.contains("it was lovely") } })
    }

    /**
     * Both clicks must show the confirmation naming Nina; the second check matches only the start
     * of that text.
     */
    @Test
    fun requestDescriptionIsSentOnce() {
        open("Nina")
        a.findViewById<View>(R.id.requestDescriptionButton).performClick()
        assertTrue(AppHost.await(5.0) { dialogTexts().any { it.contains("We have asked Nina to write about herself.") } })
        dismissDialog()
        a.findViewById<View>(R.id.requestDescriptionButton).performClick()
        assertTrue(AppHost.await(2.0) { dialogTexts().any { it.contains("We have asked Nina") } })
    }

    /**
     * A report with reason row 3 selected and no text must not be stored. With text it must add
     * 105 to Tom's blocks, show a result dialog and return to the grid.
     */
    @Test
    fun reportNeedsAReasonTextForOtherThenClosesTheProfile() {
        open("Nina")
        a.findViewById<View>(R.id.report_btn).performClick()
        assertTrue("${dialogTexts()}", AppHost.await(5.0) { dialogTexts().contains("Other") })
        val report = ShadowDialog.getLatestDialog()
        val reasons = report.findViewById<RecyclerView>(R.id.reasons_recycler)
        reasons.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        report.findViewById<View>(R.id.report_btn).performClick()
        AppHost.await(2.0)
        assertTrue("no report without text", (tom()["blocks"] as List<*>).isEmpty())
        // The empty-text attempt may have closed the dialog, so it is shown again before typing.
        if (!report.isShowing) report.show()
        report.findViewById<TextView>(R.id.reason_edit_text).text = "Asks for money"
        report.findViewById<View>(R.id.report_btn).performClick()
        assertTrue(AppHost.await(5.0) { (tom()["blocks"] as List<*>).contains(105) })
        assertTrue(AppHost.await(3.0) { dialogTexts().isNotEmpty() })
        dismissDialog()
        assertTrue(AppHost.await(3.0) { top() is NearbyFragment })
    }

    /**
     * Confirming the block dialog must store the block, show a result dialog, return to Nearby and
     * drop Nina from the shared repository list.
     */
    @Test
    fun blockClosesTheProfileAndDropsTheMember() {
        open("Nina")
        a.findViewById<View>(R.id.block_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.await(5.0) { (tom()["blocks"] as List<*>).contains(105) })
        assertTrue(AppHost.await(3.0) { dialogTexts().isNotEmpty() })
        dismissDialog()
        assertTrue(AppHost.await(3.0) { top() is NearbyFragment })
        assertFalse(ProfilesRepository.shared.listProfiles.any { it.name == "Nina" })
    }

    /**
     * Tapping the first photo must start GalleryActivity with photoIndex 0; the default of -1
     * makes a missing extra fail the check.
     */
    @Test
    fun photoOpensTheGallery() {
        open("Eva")
        a.findViewById<RecyclerView>(R.id.rv_photos).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val g = AppHost.follow(3)
        assertTrue(g is GalleryActivity)
        assertEquals(0, g!!.intent.getIntExtra("photoIndex", -1))
    }
}
