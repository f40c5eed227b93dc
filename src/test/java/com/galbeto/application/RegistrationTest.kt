/*
 * Walks a new e-mail user through the registration pager against the stub server. The path covers
 * sign-up from the intro list, then page 1 with name, birthday, country, region, city picker and
 * gender, then the details, interests and photo pages, ending in ContainerActivity with the
 * profile stored. Each page is the fragment at the pager's current item. Fields are found by hint
 * after forcing their RecyclerView to lay out every row. Native graphics mode lets seen() draw a
 * view into a bitmap, so the gender boxes can be compared with their drawables pixel by pixel.
 * Other tests cover name checks, location prefill, a pager without interests, the camera
 * permission, and avatar upload and deletion.
 */
package com.galbeto.application

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.activities.CityPickerActivity
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Native graphics mode makes View.draw paint real pixels, which seen() relies on.
 */
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new user signs up with e-mail and password on the intro's e-mail screen and lands on the pager. */
    private fun signUp(email: String): RegistrationActivity {
        // Waits until the splash list has rows and is shown, then taps the first row whose texts
        // contain mail, ignoring case.
        val splash = AppHost.launch(AppHost.launcherIntent())
        val list = splash.findViewById<ListView>(R.id.social_list)
        AppHost.await(15.0) { (list.adapter?.count ?: 0) > 0 && list.isShown }
        val pos = (0 until list.adapter.count).first { AppHost.texts(list.adapter.getView(it, null, list)).any { t -> t.contains("mail", true) } }
        list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
        val auth = AppHost.follow() as FragmentActivity
        AppHost.idle()
        // The sign-up fragment is matched by simple class name; requireView throws if its view is
        // not yet created, so idle runs first.
        val form = auth.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SignUpFragment" }.requireView()
        form.findViewById<EditText>(R.id.email).setText(email)
        form.findViewById<EditText>(R.id.password).setText("password1")
        // Continuing creates the user on the server with role registration_not_finished and opens
        // RegistrationActivity.
        auth.findViewById<View>(R.id.continueButton).performClick()
        return AppHost.follow() as RegistrationActivity
    }

    /**
     * The fragment the adapter holds at the pager's current index; requireView throws if that page
     * has no view.
     */
    private fun page(reg: RegistrationActivity): View = reg.adapter.list[reg.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem].requireView()

    private fun title(reg: Activity) = reg.findViewById<TextView>(R.id.titleLabel).text.toString()

    /** The field of the row whose hint is [hint]. */
    private fun field(page: View, hint: String): EditText {
        // Measuring with zero specs, then laying out at 1600 × 6000 px, binds rows beyond the
        // screen, so every field's row is a child.
        page.findViewById<RecyclerView>(R.id.recyclerView).let { it.measure(0, 0); it.layout(0, 0, 1600, 6000) }
        val rows = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The hint must match exactly; first throws when no row carries it.
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextInputLayout>(R.id.fieldBlock)?.hint?.toString() == hint }
            .findViewById(R.id.field)
    }

    /**
     * Latest dialog, failing the test if it is not showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /** Picks [option] in the single-choice dialog that the field opens. */
    private fun choose(page: View, hint: String, option: String) {
        field(page, hint).performClick()
        val list = (dialog() as AlertDialog).listView
        // The option is matched by the adapter item's toString, not by the rendered row.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        AppHost.idle()
    }

    private fun submit(page: View) = page.findViewById<View>(R.id.continue_button).performClick()

    /** Answers the location prompt of page 1: allowed, with the phone's last fix at [fix]. */
    private fun allowLocation(reg: Activity, fix: Location?) {
        // allow requests the permission, and the request is read back. The permission is granted
        // and the optional network fix set before onRequestPermissionsResult is called directly
        // with PERMISSION_GRANTED, so the activity finds both when it handles the result.
        AppHost.idle()
        dialog().findViewById<View>(R.id.allow_button).performClick()
        val asked = shadowOf(reg).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (fix != null) shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        reg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    private fun denyLocation() = dialog().findViewById<View>(R.id.deny_button).performClick()

    /** Page 1 by hand: name, birthday, country, region, city through the city picker, own gender. */
    private fun fillFirstPage(reg: RegistrationActivity, name: String, country: String, region: String, city: String) {
        val page = page(reg)
        field(page, "Username").setText(name)
        // The date dialog's positive button accepts its preset date; the full run expects January
        // 1 of the year eighteen years back.
        field(page, "Birthday").performClick()
        (dialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        choose(page, "Country", country)
        // The wait lets the region choices follow the chosen country.
        AppHost.await(1.0)
        choose(page, "Region", region)
        field(page, "City").performClick()
        val picker = AppHost.follow() as CityPickerActivity
        // Types the city's first three letters, waits for the picker list to fill, then picks the
        // first entry starting with the full name.
        picker.findViewById<EditText>(R.id.cityEdit).setText(city.take(3))
        val cities = picker.findViewById<ListView>(R.id.cityChooser)
        AppHost.await(5.0) { cities.adapter.count > 0 }
        val i = (0 until cities.adapter.count).first { cities.adapter.getItem(it).toString().startsWith(city) }
        cities.performItemClick(cities.adapter.getView(i, null, cities), i, i.toLong())
        picker.findViewById<View>(R.id.saveBtn).performClick()
        // AppHost.back returns from the picker to the registration activity.
        AppHost.back(reg, picker)
    }

    /** Adds a photo through an empty cell: source dialog, the cropper with the gallery's picture, crop. */
    private fun addPhoto(reg: RegistrationActivity, cell: Int, fromCamera: Boolean = false) {
        // Cell index 0 is the avatar, 1 is photo1 and 2 is photo2. Dialog row 0 is the camera and
        // row 1 the gallery, and AppHost.cropFromSource finishes the crop.
        val cells = listOf(R.id.avatarInclude, R.id.photo1Include, R.id.photo2Include)
        page(reg).findViewById<View>(cells[cell]).findViewById<View>(R.id.cell).performClick()
        val list = (dialog() as AlertDialog).listView
        val i = if (fromCamera) 0 else 1
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        AppHost.cropFromSource(reg)
    }

    private fun interest(reg: RegistrationActivity, name: String) {
        // Lays out the chip list as field does, then clicks the chip whose label equals name;
        // first throws for an unknown interest.
        val chips = page(reg).findViewById<RecyclerView>(R.id.recycler).also { it.measure(0, 0); it.layout(0, 0, 1600, 4000) }
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.label) }.first { it.text == name }.performClick()
    }

    private fun fillDetails(reg: RegistrationActivity) {
        // The description must be filled, since an empty submit marks it with the localized error
        // and stays on page 2.
        field(page(reg), "Tell others about yourself").setText("I like long walks.")
        choose(page(reg), "Relationship status", "Single")
        choose(page(reg), "Smoking", "Non-smoker")
        submit(page(reg))
    }

    /** The colour the user sees in the middle of the view, and in the middle of the drawable. */
    private fun seen(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2)
    /**
     * Centre pixel of the decoded drawable; a match with seen() means the box shows that drawable
     * at its centre.
     */
    private fun look(drawable: Int) = BitmapFactory.decodeResource(app.resources, drawable).let { it.getPixel(it.width / 2, it.height / 2) }

    private fun photoIds(email: String) = StubServer.user(email)["photoIds"]

    @Test
    fun newUserFillsEveryPageAndLandsInTheApp() {
        val reg = signUp("newbie@example.com")
        assertEquals("registration_not_finished", StubServer.user("newbie@example.com")["role"])
        assertEquals("Register (1/4)", title(reg))
        // With location denied, page 1 is filled by hand.
        denyLocation()
        fillFirstPage(reg, "Newbie", "United Kingdom", "England", "London")
        val boxes = listOf(R.id.choiceBox1, R.id.choiceBox2).map { page(reg).findViewById<View>(it) }
        // Male is preselected: box 1 shows male_active and box 2 female_inactive, and tapping box
        // 2 swaps both.
        assertEquals(listOf(R.drawable.male_active, R.drawable.female_inactive).map(::look), boxes.map(::seen))
        boxes[1].performClick()
        assertEquals(listOf(R.drawable.male_inactive, R.drawable.female_active).map(::look), boxes.map(::seen))
        submit(page(reg))
        AppHost.await(5.0) { title(reg) == "Register (2/4)" }
        assertEquals("Register (2/4)", title(reg))

        // An empty submit keeps the title at 2/4 and sets the description field's error.
        submit(page(reg))
        assertEquals("Register (2/4)", title(reg))
        assertEquals(Localizer.localize("error"), field(page(reg), "Tell others about yourself").error)
        fillDetails(reg)
        assertEquals("Register (3/4)", title(reg))

        // Two interest chips are tapped before moving on to page 4 of 4.
        interest(reg, "Music")
        interest(reg, "Cinema")
        submit(page(reg))
        assertEquals("Register (4/4)", title(reg))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addPhoto(reg, 0)
        // The avatar upload alone gives the server one photo.
        assertEquals(1, StubServer.user("newbie@example.com")["photos"])
        submit(page(reg))
        assertTrue(AppHost.follow() is ContainerActivity)
        val user = StubServer.user("newbie@example.com")
        assertEquals("registered_user", user["role"])
        // Eight stored fields are compared in order. The birthday is January 1 eighteen years
        // before the current year, the date the dialog accepted.
        assertEquals(listOf("Newbie", "London", 18, 1801, 2, 1, "I like long walks.", "${java.time.LocalDate.now().year - 18}-01-01"),
            listOf(user["name"], user["city"], user["country"], user["area"], user["gender"], user["genderSearch"], user["description"], user["birthday"]))
        // props must equal this map exactly, so any other key fails; key 10 holds one entry for
        // each of the two taps.
        assertEquals(mapOf(1 to 11, 2 to 21, 10 to listOf(102, 107)), user["props"])
    }

    @Test
    fun firstPageChecksTheNameAndPrefillsTheLocation() {
        val reg = signUp("newbie@example.com")
        // The network fix at 51.51, -0.13 must prefill City as London, with Country and Region set
        // from it.
        allowLocation(reg, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.51; longitude = -0.13 })
        val page = page(reg)
        assertTrue(AppHost.await(5.0) { field(page, "City").text.toString() == "London" })
        assertEquals(listOf("United Kingdom", "England"), listOf(field(page, "Country").text.toString(), field(page, "Region").text.toString()))

        field(page, "Birthday").performClick()
        (dialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        // A missing name fails locally at once. The taken name tom gets its error only after the
        // server answers, hence the wait, and the page stays at 1/4.
        submit(page)
        assertEquals("Please choose a username.", field(page, "Username").error)

        field(page, "Username").setText("tom")
        submit(page)
        AppHost.idle()
        AppHost.await(3.0) { field(page, "Username").error != null }
        assertEquals("This name is already taken.", field(page, "Username").error)
        assertEquals("Register (1/4)", title(reg))

        field(page, "Username").setText("Newbie")
        submit(page)
        assertTrue(AppHost.await(3.0) { title(reg) == "Register (2/4)" })
    }

    @Test
    fun withoutInterestsThePhotosFollowAndUploadTheFirstAsAvatarAndDelete() {
        val email = "newbie@example.com"
        val reg = signUp(email)
        denyLocation()
        fillFirstPage(reg, "Newbie", "Germany", "Bavaria", "Munich")
        submit(page(reg))
        AppHost.await(5.0) { title(reg) == "Register (2/4)" }
        fillDetails(reg)
        // On this path the pager has only three pages, so the title reads 3/3; back shows 2/3 and
        // submit moves forward again.
        assertEquals("Register (3/3)", title(reg))
        reg.onBackPressed()
        assertEquals("Register (2/3)", title(reg))
        submit(page(reg))

        // Camera row 0 asks for exactly the CAMERA permission. Granting it and replaying the
        // result continues to the cropper.
        page(reg).findViewById<View>(R.id.photo2Include).findViewById<View>(R.id.cell).performClick()
        val list = (dialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val asked = shadowOf(reg).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        reg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.cropFromSource(reg)
        // single asserts that the first upload, though made through the third cell, is the only
        // id.
        val avatar = (photoIds(email) as List<*>).single()

        addPhoto(reg, 1)
        // The second upload keeps the avatar at index 0 and adds its id at index 1.
        val second = (photoIds(email) as List<*>).also { assertEquals(avatar, it[0]) }[1]

        // Deleting through the avatar's action view twice leaves first only the second photo, then
        // none. Each wait also requires LoadingHelper to be idle.
        page(reg).findViewById<View>(R.id.avatarInclude).findViewById<View>(R.id.actionView).performClick()
        AppHost.await(10.0) { !LoadingHelper.isLoading.get() && (photoIds(email) as List<*>).size == 1 }
        assertEquals(listOf(second), photoIds(email))
        page(reg).findViewById<View>(R.id.avatarInclude).findViewById<View>(R.id.actionView).performClick()
        AppHost.await(10.0) { !LoadingHelper.isLoading.get() && (photoIds(email) as List<*>).isEmpty() }
        assertEquals(emptyList<Any>(), photoIds(email))
    }
}
