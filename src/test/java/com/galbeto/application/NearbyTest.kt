/*
 * Exercises the Nearby grid and its filter screen under Robolectric against the stub server.
 * nearby() signs in as Tom and waits for the grid, and names() reads member names from the grid's
 * adapter. A filter change opens a filter with filterRow() and picks a value with choose() or the
 * city picker. back() then closes the picking screen and resumes ContainerActivity by hand, and
 * search() saves and waits for the reloaded list. button() finds the custom location and
 * empty-result dialogs by the localized text of one of their buttons.
 */
package com.galbeto.application

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draverel.managers.GeoManager
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.Localizer
import com.galbeto.application.activities.CityPickerActivity
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.newUI.CovidPromoActivity
import com.galbeto.application.activities.newUI.FiltersSelectionActivity
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.fragments.FilterFragment
import com.galbeto.application.fragments.NearbyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Every test in the class runs on a tall 400x2400 dp screen.
 */
@Config(qualifiers = "w400dp-h2400dp")
class NearbyTest : AppTest() {
    private lateinit var a: ContainerActivity
    /**
     * Controller of ContainerActivity once back() has resumed it. pauseAgain() pauses and stops it
     * after the test, and it stays null in tests that never call back().
     */
    private var again: org.robolectric.android.controller.ActivityController<out Activity>? = null

    @After
    fun pauseAgain() { again?.pause()?.stop() }

    /** The button with this text on the last showing location dialog. */
    private fun button(text: Localizer.LocalizationKey, id: Int): View? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(id)?.text == Localizer.localize(text) }?.findViewById(id)

    private fun nearby() {
        a = AppHost.signedIn("tom@example.com") as ContainerActivity
        assertTrue(AppHost.await(10.0) { top() is NearbyFragment && names().isNotEmpty() })
    }

    /**
     * Unlike the profile tests, this takes the last fragment of any kind.
     */
    private fun top() = a.supportFragmentManager.fragments.lastOrNull()
    private fun rv() = a.findViewById<RecyclerView>(R.id.profiles_rv)
    /**
     * An adapter of another type, or none, gives an empty list; a member with a null name throws.
     */
    private fun names() = ((rv()?.adapter as? SearchProfilesAdapter)?.profiles ?: emptyList()).map { it.name!! }

    /**
     * Finds the filter's localized name on screen and climbs to a clickable view. While the
     * current view has no click listener it moves to the parent, but when the parent is the
     * recycler it moves to the next item instead. This way a label item hands over to the row
     * after it.
     */
    private fun filterRow(type: FiltersDataSource.FilterType) {
        val name = FiltersDataSource.shared.filterList().first { it.type == type }.localizedName
        var v: View = findText(a.window.decorView, name) ?: error("no filter row $name")
        while (!v.hasOnClickListeners()) v = (v.parent as ViewGroup).let { p -> if (p is RecyclerView) p.getChildAt(p.indexOfChild(v) + 1) else p }
        v.performClick()
    }

    /** Picks a value (or an interest) on the selection screen and saves; the screen closes and the shell comes back. */
    private fun choose(value: String) {
        val sel = AppHost.follow() as FiltersSelectionActivity
        val list = sel.findViewById<ListView>(R.id.optionsChooser)
        // With no list adapter the options are plain views, so the value's text is clicked
        // directly after the screen settles. Otherwise the row is matched by its item's string or
        // by the text in the view the adapter builds for it.
        if (list.adapter == null) AppHost.idle().also { findText(sel.window.decorView, value)!!.performClick() } else {
            val pos = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains(value) || findText(list.adapter.getView(it, null, list), value) != null }
            list.performItemClick(list.adapter.getView(pos, null, list), pos, list.adapter.getItemId(pos))
        }
        sel.findViewById<View>(R.id.save_btn).performClick()
        // Saving must finish the selection screen before back() tears it down.
        assertTrue(sel.isFinishing)
        back(sel)
    }

    /**
     * Robolectric moves no lifecycle by itself. The finished screen's controller is paused,
     * stopped, destroyed and dropped from AppHost.started, then ContainerActivity's controller is
     * restarted and resumed so the filter screen sees the change.
     */
    private fun back(top: Activity) {
        AppHost.started.first { it.get() === top }.pause().stop().destroy()
        AppHost.started.removeIf { it.get() === top }
        again = AppHost.started.first { it.get() === a }.restart().resume()
        AppHost.await(1.0)
    }

    private fun search(until: () -> Boolean) {
        // Here save_btn is the filter screen's search button; the list must reload with Nearby
        // back in front.
        a.findViewById<View>(R.id.save_btn).performClick()
        assertTrue(AppHost.await(6.0) { top() is NearbyFragment && until() })
    }

    /**
     * Scrolls to the end of the grid page after page, until a new alert dialog replaces the one
     * present at the start or seven pages have been read. The count grows by 40 per page with a
     * partial last page: 40, 80, 120, 160, then 179 distinct names. The dialog that stops the loop
     * must be showing.
     */
    @Test
    fun browsesPagesUpToTheFreeLimit() {
        AppHost.launcherIntent()
        StubServer.crowd(107, 170)
        nearby()
        val before = ShadowAlertDialog.getLatestAlertDialog()
        val sizes = mutableListOf<Int>()
        while (ShadowAlertDialog.getLatestAlertDialog() === before && sizes.size < 7) {
            // On the first pass lastOrNull() is null, so the wait ends at once; later passes wait
            // for the next page to arrive.
            AppHost.await(3.0) { names().size != sizes.lastOrNull() }
            sizes += names().size
            rv().scrollToPosition(names().size - 1)
            AppHost.await(1.0)
        }
        // A page slower than the wait is recorded twice, so repeated sizes are folded before the
        // comparison.
        assertEquals(listOf(40, 80, 120, 160, 179), sizes.distinct())
        assertEquals(179, names().distinct().size)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() !== before && ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    /**
     * The default list has nine members and no cell shows its top label. Age 26 - 35 narrows it to
     * six named members, and 60+ gives none, which raises the dialog whose show_all button brings
     * back all nine.
     */
    @Test
    fun filtersByAgeReloadTheListAndAnEmptyResultOffersToClearThem() {
        nearby()
        assertEquals(9, names().size)
        assertTrue(rv().childCount > 0 && (0 until rv().childCount).none { rv().getChildAt(it).byId("top_label").isShown })
        a.findViewById<View>(R.id.filter_top_button).performClick()
        assertTrue(AppHost.await(3.0) { top() is FilterFragment })
        filterRow(FiltersDataSource.FilterType.AGE)
        choose("26 - 35")
        // The chosen range must now be shown on the filter screen.
        assertTrue(findText(a.window.decorView, "26 - 35") != null)
        search { names().toSet() == setOf("Eva", "Nina", "Sophie", "Olivia", "Chloe", "Ruby") }
        a.findViewById<View>(R.id.filter_top_button).performClick()
        AppHost.await(2.0)
        filterRow(FiltersDataSource.FilterType.AGE)
        choose("60+")
        search { button(Localizer.LocalizationKey.show_all, R.id.deny_button) != null }
        button(Localizer.LocalizationKey.show_all, R.id.deny_button)!!.performClick()
        assertTrue(names().toString(), AppHost.await(6.0) { names().size == 9 })
    }

    /**
     * City, property and interest filters stack: the city typed as Lond gives three members,
     * Single keeps two of them and Cooking leaves only Sophie.
     */
    @Test
    fun filtersByCityPropertyAndInterestReloadTheList() {
        nearby()
        a.findViewById<View>(R.id.filter_top_button).performClick()
        assertTrue(AppHost.await(3.0) { top() is FilterFragment })
        filterRow(FiltersDataSource.FilterType.CITY)
        val picker = AppHost.follow() as CityPickerActivity
        // Typing a prefix fills the city list, which the next lines wait for before picking the
        // first entry.
        picker.findViewById<EditText>(R.id.cityEdit).setText("Lond")
        val cities = picker.findViewById<ListView>(R.id.cityChooser)
        assertTrue(AppHost.await(3.0) { cities.adapter.count > 0 })
        cities.performItemClick(null, 0, 0)
        picker.findViewById<View>(R.id.saveBtn).performClick()
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are handed to the container activity before back().
        shadowOf(a).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        back(picker)
        search { names().toSet() == setOf("Eva", "Nina", "Sophie") }
        a.findViewById<View>(R.id.filter_top_button).performClick()
        AppHost.await(2.0)
        filterRow(FiltersDataSource.FilterType.PROPERTY)
        choose("Single")
        search { names().toSet() == setOf("Eva", "Sophie") }
        a.findViewById<View>(R.id.filter_top_button).performClick()
        AppHost.await(2.0)
        filterRow(FiltersDataSource.FilterType.INTEREST)
        choose("Cooking")
        search { names() == listOf("Sophie") }
    }

    /**
     * Permission is granted and a last known network location is set. The filter's location button
     * and its two confirm dialogs must then fill in Edinburgh and Scotland and narrow the list to
     * Chloe. After the restart below, the same button must open no dialog.
     */
    @Test
    fun locationFromTheFiltersSetsRegionAndCity() {
        nearby()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 55.95; longitude = -3.19 })
        a.findViewById<View>(R.id.filter_top_button).performClick()
        assertTrue(AppHost.await(3.0) { top() is FilterFragment })
        a.findViewById<View>(R.id.location_button).performClick()
        button(Localizer.LocalizationKey.location_alert_allow_button, R.id.allow_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.await(6.0) { findText(a.window.decorView, "Edinburgh") != null && findText(a.window.decorView, "Scotland") != null })
        search { names() == listOf("Chloe") }
        // The app starts again: the answer is kept, so the filters' location asks nothing.
        GeoManager.attachContext(app)
        a.findViewById<View>(R.id.filter_top_button).performClick()
        assertTrue(AppHost.await(3.0) { top() is FilterFragment })
        // Counting dialogs before the click lets the assert look only at those shown afterwards.
        // Comparing their texts with an empty list prints them in the failure if any appear.
        val earlier = ShadowDialog.getShownDialogs().size
        a.findViewById<View>(R.id.location_button).performClick()
        AppHost.await(3.0)
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().drop(earlier).map { AppHost.texts(it.window!!.decorView) })
    }

    /**
     * With the promo option on, the banner must be visible, its read-more button must open
     * CovidPromoActivity and its close icon must set it to GONE.
     */
    @Test
    fun promoBannerOpensThePromoAndCloses() {
        AppHost.launcherIntent()
        StubServer.option("covidPromoEnabled", "true")
        nearby()
        val banner = a.findViewById<View>(R.id.promoBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.read_more_btn).performClick()
        val promo = AppHost.follow()
        assertTrue(promo is CovidPromoActivity)
        back(promo!!)
        banner.findViewById<View>(R.id.close_banner_iv).performClick()
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * Switching to chat and back to members must keep all nine members and raise no empty-result
     * dialog.
     */
    @Test
    fun backOnMembersTheListStaysWithoutTheNoMembersDialog() {
        nearby()
        a.findViewById<View>(R.id.chatButton).performClick()
        AppHost.await(2.0)
        a.findViewById<View>(R.id.membersButton).performClick()
        AppHost.await(4.0)
        assertEquals(9, names().size)
        assertEquals(null, button(Localizer.LocalizationKey.show_all, R.id.deny_button))
    }
}
