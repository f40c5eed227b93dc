package com.galbeto.application

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draverel.repository.ProfilesRepository
import com.draverel.utils.DeepLinkHelper
import com.draverel.utils.Localizer
import com.galbeto.application.activities.ChangeLanguageActivity
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.GalleryActivity
import com.galbeto.application.fragments.EditProfileFragment
import com.galbeto.application.fragments.ProfileFragment
import com.galbeto.application.fragments.SupportFragment
import com.galbeto.application.fragments.UserPhotosFragment
import com.galbeto.application.fragments.UserSettingsFragment
import com.galbeto.application.helpers.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/**
 * The very tall screen gives the forms room to lay out their rows, which matters because find only
 * walks views that exist and never scrolls.
 */
@Config(qualifiers = "h3000dp")
class OwnProfileTest : AppTest() {
    /**
     * Set by start; touching it before start throws, because it is lateinit.
     */
    private lateinit var a: ContainerActivity
    /**
     * Last fragment whose class lives in the com.galbeto package, which skips fragments added by
     * libraries; null when there is none.
     */
    private fun top() = a.supportFragmentManager.fragments.lastOrNull { it.javaClass.name.startsWith("com.galbeto") }
    /**
     * Reads Tom's record from the stub server on each call; tests index it by keys such as props,
     * photos, photoIds, visible and emailNotification.
     */
    private fun tom() = StubServer.user("tom@example.com")

    /**
     * The deep link is handed to DeepLinkHelper before sign-in, so the deep-link test can pass an
     * empty opener and still reach the photo manager. The screen's simple name is the failure
     * message when the expected fragment is not on top within AppHost.await(8.0).
     */
    private fun start(open: () -> Unit, screen: Class<*>, link: String? = null) {
        link?.let { DeepLinkHelper.procedure(Uri.parse(it)) }
        a = AppHost.signedIn("tom@example.com") as ContainerActivity
        AppHost.await(2.0)
        open()
        assertTrue(screen.simpleName, AppHost.await(8.0) { screen.isInstance(top()) })
        AppHost.await(1.0)
    }

    /**
     * Depth-first search for a visible TextView, EditText included, whose whole text equals text.
     * A hidden view ends the search of its whole subtree, so a match under a GONE or INVISIBLE
     * parent is never returned. The first match in child order wins; null when none is found.
     */
    private fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row that shows the text, as a finger on it would. */
    private fun click(root: View, text: String) = fingerTap(find(root, text) ?: error("no \"$text\" in ${AppHost.texts(root)}"))

    /**
     * Texts of the latest dialog only while it is still showing; empty when there is none or it
     * was dismissed, so a wait on isNotEmpty detects a dialog appearing.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHost.texts(it.window!!.decorView) } ?: emptyList()

    /**
     * Writes a real 600×600 JPEG into the app cache under name and returns its file Uri, so the
     * receiver gets a decodable image; a second call with the same name overwrites the file.
     */
    private fun picture(name: String): Uri {
        val f = File(RuntimeEnvironment.getApplication().cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(f)
    }

    /** The cropper stand-in: the gallery gives a picture, the crop button gives the result back to the app. */
    private fun cropInto(caller: Activity) {
        // The caller has just started the cropper for a result. The class named in that intent is
        // built with the same intent, so it sees the caller's extras.
        val started = shadowOf(caller).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
        // The cropper in turn asks for a pick; answering with RESULT_OK and the cached picture
        // gives it an image to crop.
        val pick = shadowOf(cropper).nextStartedActivityForResult
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture("pick.jpg")))
        // Pressing button1 makes the cropper set its result. That result is then delivered to the
        // caller against its original request, so the caller's own result handling runs.
        cropper.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(caller).receiveResult(started.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /**
     * Opens a selection screen through open, takes the activity returned by AppHost.follow(3),
     * lets act choose on it, then presses its save button. Callers then wait for the server
     * change, because saving is not checked here.
     */
    private fun select(open: () -> Unit, act: (Activity) -> Unit) {
        open()
        val s = AppHost.follow(3) ?: error("no selection screen")
        act(s)
        s.findViewById<View>(R.id.save_btn).performClick()
        AppHost.await(1.0)
    }

    @Test
    fun editorShowsOwnProfileAndItsPreview() {
        // The editor must show London, and its preview must show Tom's description with the report
        // button GONE on his own profile.
        start({ Router.shared.openProfileEdit() }, EditProfileFragment::class.java)
        assertTrue(AppHost.texts(a.window.decorView).any { it.contains("London") })
        a.findViewById<View>(R.id.preview_button).performClick()
        assertTrue(AppHost.await(5.0) { top() is ProfileFragment })
        AppHost.await(1.0)
        assertTrue(AppHost.texts(a.window.decorView).contains("Engineer who loves long walks and good food."))
        assertEquals(View.GONE, a.findViewById<View>(R.id.report_btn).visibility)
    }

    @Test
    fun editsAnOptionAndTheInterests() {
        start({ Router.shared.openProfileEdit() }, EditProfileFragment::class.java)
        // The chooser is opened from the row showing the current value Single. Divorced is located
        // by rendering each adapter row with getView and searching its texts, then that index is
        // item-clicked.
        select({ click(a.window.decorView, "Single") }) { s ->
            val list = s.findViewById<ListView>(R.id.optionsChooser)
            val i = (0 until list.adapter.count).first { find(list.adapter.getView(it, null, list), "Divorced") != null }
            list.performItemClick(list.adapter.getView(i, null, list), i, 0)
        }
        assertTrue("option", AppHost.await(5.0) { (tom()["props"] as Map<*, *>)[1] == 12 })
        // The interests row is found from its Cooking label by climbing parents until the direct
        // child of recyclerView, and that row is clicked. Choosing Sports must add 104 to the list
        // under props key 10.
        select({
            var row = find(a.window.decorView, "Cooking")!!
            while ((row.parent as View).id != R.id.recyclerView) row = row.parent as View
            row.performClick()
        }) { s -> click(s.window.decorView, "Sports") }
        assertTrue("interests", AppHost.await(5.0) { ((tom()["props"] as Map<*, *>)[10] as List<*>).contains(104) })
        // The description row is reached by its current text, and the chooser's EditText is
        // overwritten before save.
        select({ click(a.window.decorView, "Engineer who loves long walks and good food.") }) { s -> s.findViewById<EditText>(R.id.textChooser).setText("Quiet reader.") }
        assertTrue("description", AppHost.await(5.0) { tom()["description"] == "Quiet reader." })
    }

    @Test
    fun addsAndDeletesPhotosInTheEditor() {
        start({ Router.shared.openProfileEdit() }, EditProfileFragment::class.java)
        // Tom starts with two photos on the server, so photo2Include is the third cell.
        assertEquals(2, tom()["photos"])
        // The action view opens a source dialog, and item 1 is the non-camera entry, as in
        // RegistrationTest.addPhoto.
        a.findViewById<View>(R.id.photo2Include).findViewById<View>(R.id.actionView).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        cropInto(a)
        assertTrue("uploaded", AppHost.await(8.0) { tom()["photos"] == 3 })
        // The id at index 1 is kept before deleting through photo1Include. The final check then
        // proves that this photo went away and the count fell back to 2.
        val second = (tom()["photoIds"] as List<*>)[1]
        AppHost.await(2.0)
        a.findViewById<View>(R.id.photo1Include).findViewById<View>(R.id.actionView).performClick()
        assertTrue("deleted", AppHost.await(8.0) { tom()["photos"] == 2 && !(tom()["photoIds"] as List<*>).contains(second) })
    }

    @Test
    fun photoManagerFromTheDeepLinkSetsTheAvatarAndDeletes() {
        // Empty opener: the photo manager is reached only through the profile/photos deep link
        // passed to start.
        start({}, UserPhotosFragment::class.java, "https://localhost:8443/profile/photos")
        val ids = tom()["photoIds"] as List<*>
        val rv = a.findViewById<RecyclerView>(R.id.photo_recycler)
        // Tapping the avatar button at position 1 must move that photo's id to the front of
        // photoIds.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.avatar_btn).performClick()
        assertTrue("avatar", AppHost.await(5.0) { (tom()["photoIds"] as List<*>).first() == ids[1] })
        // A dialog follows the avatar change and is dismissed before the next tap.
        assertTrue(AppHost.await(3.0) { dialogTexts().isNotEmpty() })
        ShadowDialog.getLatestDialog().dismiss()
        AppHost.await(2.0)
        // After the swap the order is [ids[1], ids[0]], so deleting position 1 removes the former
        // first photo and leaves listOf(ids[1]).
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.delete_btn).performClick()
        assertTrue("deleted", AppHost.await(5.0) { tom()["photoIds"] == listOf(ids[1]) })
        AppHost.await(2.0)
        // With one photo left, tapping the image at position 1 opens the source dialog, and the
        // upload must bring photoIds back to two entries.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.photo_image).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        cropInto(a)
        assertTrue("uploaded", AppHost.await(8.0) { (tom()["photoIds"] as List<*>).size == 2 })
        // Before any member's profile is opened, his own photo opens in the gallery.
        ProfilesRepository.shared.selectedProfile = null
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.photo_image).performClick()
        assertTrue(AppHost.follow(3) is GalleryActivity)
    }

    @Test
    fun settingsChangeVisibilityAndNotificationsButContactNeedsVip() {
        start({ Router.shared.openSettings() }, UserSettingsFragment::class.java)
        // Snapshot taken before any change; it decides which notification row flips the stored
        // value.
        val before = tom()
        select({ click(a.window.decorView, Localizer.localize("member_form_settings_visible_caption")) }) { s ->
            val list = s.findViewById<ListView>(R.id.optionsChooser)
            // Row 1 of the visibility chooser must leave visible false on the server.
            list.performItemClick(list.adapter.getView(1, null, list), 1, 0)
        }
        assertTrue("visible", AppHost.await(5.0) { tom()["visible"] == false })
        select({ click(a.window.decorView, Localizer.localize("member_form_settings_group_notifications")) }) { s ->
            val list = s.findViewById<ListView>(R.id.optionsChooser)
            // The index depends on the old value, so the choice always changes it: true picks row
            // 1, anything else row 0.
            val i = if (before["emailNotification"] == true) 1 else 0
            list.performItemClick(list.adapter.getView(i, null, list), i, 0)
        }
        assertTrue("notifications", AppHost.await(5.0) { tom()["emailNotification"] != before["emailNotification"] })
        // Drains every already-started activity from the application's queue. The check after the
        // contact tap then sees only starts that tap caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // For a user who is not VIP, the contact row must start no selection screen and show a
        // dialog instead.
        click(a.window.decorView, Localizer.localize("member_form_settings_contact_caption"))
        AppHost.await(1.0)
        assertTrue("no selection for a free user", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null)
        assertTrue("VIP overlay", ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()
        // The languages row must start ChangeLanguageActivity.
        click(a.window.decorView, Localizer.localize("member_form_settings_languages_select"))
        assertTrue(AppHost.follow(3) is ChangeLanguageActivity)
    }

    @Test
    fun supportSendsAMessageAndOneWithAPicture() {
        start({ Router.shared.openSupport() }, SupportFragment::class.java)
        a.findViewById<EditText>(R.id.messageEditText).setText("The app is great.")
        a.findViewById<View>(R.id.sendFeedback).performClick()
        // The first ticket, sent without a file, has no attachment type.
        assertTrue(AppHost.await(5.0) { StubServer.tickets().size == 1 })
        assertEquals(null, StubServer.tickets()[0]["attachmentType"])
        AppHost.await(1.0)
        // Closes any dialog left by sending; the ?. call passes quietly when there is none.
        ShadowDialog.getLatestDialog()?.dismiss()
        a.findViewById<EditText>(R.id.messageEditText).setText("See the picture.")
        a.findViewById<View>(R.id.uploadFile).performClick()
        // uploadFile starts a picker for a result. It is answered with an android.resource Uri of
        // a bundled drawable whose name query is shot.jpg, and the second ticket must report jpg
        // as its attachment type.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("android.resource://${a.packageName}/${R.drawable.fab_like}?name=shot.jpg")))
        a.findViewById<View>(R.id.sendFeedback).performClick()
        assertTrue(AppHost.await(5.0) { StubServer.tickets().size == 2 })
        assertEquals("See the picture.", StubServer.tickets()[1]["body"])
        assertEquals("jpg", StubServer.tickets()[1]["attachmentType"])
    }
}
