/*
 * Shows nearby profiles from NearbyViewModel in a paged list, walks the user through a location
 * permission flow and shows a dismissible promo banner. onCreateView builds the binding and view
 * model once and reuses them when the view is recreated. onViewCreated observes the view model's
 * profiles and pushes each emission into the adapter, and onResume triggers a reload. The location
 * path runs getLocation, then the explanation dialog, then requestLocationPermission, then
 * onRequestPermissionsResult, then testLocation, then applyLocation and finally createRequest.
 * Shared state includes forceFlag, the persisted status and wasRequested, and
 * FiltersDataSource.needToUpdateList, which decides whether a reload also restarts the search
 * animation.
 */
package com.galbeto.application.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.draverel.CodeBaseConfig
import com.draverel.managers.GeoManager
import com.draverel.managers.GeoManagerStatus
import com.draverel.models.GeoLocationModel
import com.draverel.models.OptionsModel
import com.draverel.models.SearchProfile
import com.draverel.models.SuperpowerType
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.smoothSnapToPosition
import com.draverel.views.AlertAction
import com.draverel.views.LocationAlertHelper
import com.google.android.gms.maps.model.LatLng
import com.galbeto.application.R
import com.galbeto.application.activities.CovidPromoActivityRequestCode
import com.galbeto.application.activities.newUI.CovidPromoActivity
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentNearbyBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.NearbyViewModel
import com.pawegio.kandroid.runOnUiThread

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NearbyFragment() : BaseProfileFragment(), SearchProfilesAdapter.OnItemClickListener,
    OnBottomReachedListener {

    /**
     * When true, the next profiles emission clears the adapter first, so the new list replaces the
     * old one instead of being compared against it. The observer resets it to false after use.
     */
    private var forceFlag: Boolean = false
    lateinit var binding: FragmentNearbyBinding
    private lateinit var filtersListener: NearbyFiltersListener
    private lateinit var viewModel: NearbyViewModel
    /**
     * Created with the fragment itself as click listener and an empty list. It belongs to the
     * fragment instance, so it outlives a recreated view.
     */
    private val adapter: SearchProfilesAdapter = SearchProfilesAdapter(this, ArrayList())

    /**
     * Holds the app-options permission entry whose role matches the current profile's role.
     * getPermissionList fills it; otherwise the default instance stays.
     */
    var permission: OptionsModel.Permission = OptionsModel.Permission()
    val sharedPreferences = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
    /**
     * Restored from the persisted int "LocationServiceWasAnswered", defaulting to 0. Every later
     * change is written back under the same key.
     */
    var status = GeoManagerStatus.initWith(GeoManager.shared.preferences.getInt("LocationServiceWasAnswered", 0))
    /**
     * Records whether the location explanation dialog has been answered. With no stored value it
     * defaults to the negation of isNewRegistration, so on a new registration it is false and
     * onResume calls getLocation.
     */
    var wasRequested: Boolean =
        GeoManager.shared.preferences.getBoolean("LocationServiceWasRequested", !CodeBaseConfig.isNewRegistration)

    /**
     * Only this constructor sets filtersListener; without it, showFilters asks the hosting
     * activity.
     */
    constructor(filtersListener: NearbyFiltersListener) : this() {
        this.filtersListener = filtersListener
    }

    override fun onBottomReached() {
        // Paging callback from the adapter. It loads the next page without a completion action.
        addProfiles(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both being initialized means the view is being rebuilt from the back stack. The old root
        // is returned and all setup below is skipped; forceFlag makes the next emission replace
        // the list.
        if (this::viewModel.isInitialized && this::binding.isInitialized) {
            forceFlag = true
            return binding.root
        }
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_nearby, container, false
        )
        viewModel = ViewModelProvider(this).get(NearbyViewModel::class.java)
        binding.pulsator.start()
        adapter.onBottomReachedListener = this
        binding.profilesRv.adapter = adapter
        // The promo banner comes back three days after it was closed
        val date = Date(Methods.preferences.getLong("promoClosed", 0))
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, 3)

        // The banner shows only if the helper allows it, the delay has passed, and the current
        // user's hasCovidBadge is exactly false. A null user, profile or badge leaves it hidden.
        if (HelperObjectsRepository.shared.shouldShowPromoBanner() && calendar.time < Date()) {
            UserRepository.shared.currentUser?.let {
                if (it.profile?.hasCovidBadge == false) {
                    binding.promoBanner.root.visibility = View.VISIBLE
                }
            }

        }

        binding.viewModel = viewModel
        // Applies the viewModel binding immediately rather than on the next frame.
        binding.executePendingBindings()
        // Needs viewModel for the role comparison, so it must run after the view model is created.
        this.getPermissionList()
        setupListeners()
        exitTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.grid_exit_transition)
        return binding.root
    }

    fun addProfiles(action: (() -> Unit)?) {
        // Only the USER role is limited. For example, with nearbyPages 3 and pageCounter 4 the VIP
        // overlay shows instead of loading. A null nearbyPages counts as 0, so any pageCounter
        // above 0 is blocked. Other roles always load.
        if (viewModel.profile?.status?.role == UserResponseModel.Role.USER && viewModel.pageCounter > (viewModel.profile?.status?.nearbyPages
                ?: 0)
        ) {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.PAGING_LIMITED).create().show()
            // Resets the adapter's in-flight flag so reaching the bottom can trigger another
            // attempt.
            adapter.requestStarted = false
            return
        } else {
            LoadingHelper.startLoading()
            viewModel.addProfiles(action)
        }

    }

    fun scrollToTop() {
        binding.profilesRv.smoothSnapToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationBG.visibility = if (NearbyViewModel.forceAnimation) View.VISIBLE else View.GONE
        viewModel.profiles.observe(viewLifecycleOwner, Observer { profiles ->
            profiles?.let {
                // After clearing, prevProfiles is empty, so the containsAll check below fails for
                // any non-empty list.
                if (this.forceFlag) adapter.replaceData(ArrayList())
                val prevProfiles = adapter.profiles
                adapter.replaceData(profiles)

                forceFlag = false
                Router.shared.profileListLoaded()
                // An empty adapter with no pending filter change opens the no-profiles dialog. An
                // empty result while a filter change is pending does not.
                if (adapter.itemCount != 0 || FiltersDataSource.shared.needToUpdateList) {
                    // Hides the search animation only when the new list holds at least one profile
                    // not shown before, and only if the location feature is on.
                    if (!prevProfiles.containsAll(profiles)) {
                        if (viewModel.locationFeatureOn) binding.animationBG.visibility = View.GONE
                    }
                } else {
                    noProfilesFound()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The reloaded list replaces what is shown; a filter change reloads through createRequest.
        forceFlag = true
        // Reloads only when no filter change is pending; in that case createRequest below makes
        // the request instead, so two requests are never sent.
        if (!FiltersDataSource.shared.needToUpdateList) updateList()
        Router.shared.toggleBackButtonVisibility(false)
        // Until the location dialog has been answered, it is offered on every resume. After that,
        // the nearby promo may show, and updatePromoVisibility records that it was shown.
        if (!wasRequested) {
           getLocation()
        } else {
            if (SuperPowerManager.shared.needToShowPromo(SuperpowerType.NearbyPower)) {
                VIPOverlayHelper(
                    context,
                    VIPOverlayHelper.OverlayType.NEARBY_PROMO
                )
                    .create().show()
                SuperPowerManager.shared.updatePromoVisibility(SuperpowerType.NearbyPower)
            }
        }
        if (FiltersDataSource.shared.needToUpdateList) {
            createRequest()
            // Waits 300 ms before scrolling to the top so the reloaded list has time to arrive.
            binding.profilesRv.postDelayed({ binding.profilesRv.scrollToPosition(0) }, 300)
        } else {
            // Without a filter change, the current list is shown again after the view model
            // filters out reported profiles.
            viewModel.profiles.value?.let {profiles ->
                viewModel.filterReportedProfiles(profiles) {
                    adapter.replaceData(profiles)
                }
            }
        }
    }

    private fun getLocation() {
        val activity = requireActivity()
        getLocation(activity, false)
    }

    private fun requestLocationPermission() {
        // Request code 123 is the one matched in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 123)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 123) {
            // An empty grantResults counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Permission granted", Toast.LENGTH_SHORT).show()
                status = GeoManagerStatus.Granted
                GeoManager.shared.preferences.edit()?.putInt("LocationServiceWasAnswered", status.value)?.apply()
                // Stops here when neither fine nor coarse location is granted.
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                // Uses the last known network-provider location. A null result leaves the list
                // unchanged and shows no dialog.
                val location = GeoManager.shared.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    // The geocoding callback is moved to the UI thread before applyLocation
                    // touches views.
                    GeoManager.shared.testLocation(LatLng(location.latitude, location.longitude)) { _, geo -> runOnUiThread { applyLocation(geo) } }
                }
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                status = GeoManagerStatus.Denied
                GeoManager.shared.preferences.edit()?.putInt("LocationServiceWasAnswered", status.value)?.apply()
                // After a denial, OK opens this app's system settings page and Cancel does
                // nothing.
                AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogStyle)
                    .setTitle("")
                    .setMessage(Localizer.localize(LocalizationKey.camera_perm_ask))
                    .setPositiveButton(Localizer.localize(LocalizationKey.OK)) { _, _ ->
                        openAppSettings()
                    }
                    .setNegativeButton(Localizer.localize(LocalizationKey.Cancel)) { _, _ -> }
                    .show()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    fun getLocation(activity: Activity, force: Boolean = false) {
        // force resets any status other than Granted to Unknown, so the dialog can be shown again.
        // A Granted status stays and the method then does nothing.
        if (force && status != GeoManagerStatus.Granted) {
            status = GeoManagerStatus.Unknown
            GeoManager.shared.preferences.edit()?.putInt("LocationServiceWasAnswered", status.value)?.apply()
        }
        if (status == GeoManagerStatus.Unknown) {
            // Answering the dialog always marks it as requested. Allow starts the system prompt,
            // Deny persists Denied, and any other action only marks the request.
            LocationAlertHelper.permissionDialog(activity) {
                wasRequested = true
                GeoManager.shared.preferences.edit().putBoolean("LocationServiceWasRequested", true).apply()
                when (it) {
                    AlertAction.Allow -> requestLocationPermission()
                    AlertAction.Deny -> {
                        status = GeoManagerStatus.Denied
                        GeoManager.shared.preferences.edit()?.putInt(
                            "LocationServiceWasAnswered",
                            status.value
                        )
                            ?.apply()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun applyLocation(location: GeoLocationModel.GeoLocation?) {
        // A valid saved location starts a new search. A null or rejected location shows the
        // not-found dialog, whose Allow opens the filters.
        if (location != null && FiltersDataSource.shared.validateAndSaveUserLocation(location)) {
            createRequest()
        } else {
            activity?.let { activity ->
                LocationAlertHelper.notFoundLocationMessage(
                    activity
                ) {
                    if (it == AlertAction.Allow) {
                        showFilters()
                    }
                }
            }
        }
    }

    private fun denyLocation(activity: Activity) {
        // Shows the denied dialog with the current region name; Allow opens the filters.
        LocationAlertHelper.deniedNearByDialog(activity, getCurrentAreaName()) {
            if (it == AlertAction.Allow) {
                showFilters()
            }
        }
    }

    private fun noProfilesFound() {
        activity?.let { activity ->
            runOnUiThread {
                LocationAlertHelper.noProfilesFoundDialog(activity, getCurrentAreaName()) {
                    // Clears the helper's showing flag once the user answers, so the dialog can
                    // appear again later.
                    LocationAlertHelper.isShowing = false
                    if (it == AlertAction.Allow) {
                        showFilters()
                    } else {
                        // Declining clears all filters, then waits 200 ms on the IO dispatcher
                        // before starting a new search on the UI thread.
                        FiltersDataSource.shared.clearFilters()
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(200)
                            runOnUiThread {
                                createRequest()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupLocalization() {
        binding.promoBanner.promoHeader.setLocalizedText(LocalizationKey.promo_banner_header)
        binding.promoBanner.promoText.setLocalizedText(LocalizationKey.promo_banner_text)
        binding.promoBanner.readMoreBtn.setLocalizedText(LocalizationKey.promo_banner_read_more)
    }

    private fun getPermissionList() {
        HelperObjectsRepository.shared.appOptions?.permissions!!.forEach {
            // If several entries share the role, the last one wins.
            if (it.role == viewModel.profile?.status?.role) permission = it
        }
    }

    private fun setupListeners() {
        binding.promoBanner.readMoreBtn.setOnClickListener {
            activity?.let { activity ->
                activity.startActivityForResult(
                    Intent(
                        activity,
                        CovidPromoActivity::class.java
                    ),
                    CovidPromoActivityRequestCode
                )
            }
        }
        binding.promoBanner.closeBannerIv.setOnClickListener {
            binding.promoBanner.root.visibility = View.GONE
            // Saves the close time that the three-day check in onCreateView reads.
            Methods.preferences.edit().putLong("promoClosed", Date().time).apply()
        }
    }

	internal fun createRequest() {
		// The search animation is shown only for a filter-driven reload. The flag is cleared
		// before the request so the next onResume uses updateList instead.
		if (FiltersDataSource.shared.needToUpdateList) {
			binding.animationBG.visibility = View.VISIBLE
		}
		FiltersDataSource.shared.needToUpdateList = false
		viewModel.getProfiles_2()
    }

    private fun updateList() {
        // Sends the same request as createRequest but leaves the animation and the filter flag
        // unchanged.
        viewModel.getProfiles_2()
    }

    internal fun getCurrentAreaName(): String {
        // Returns an empty string when no region filter is set.
        return FiltersDataSource.shared.getValue(FiltersDataSource.FilterType.REGION)?.name ?: ""
    }

    /**
     * Prefers the listener passed to the constructor, then the activity if it implements
     * NearbyFiltersListener; otherwise nothing happens.
     */
    internal fun showFilters() {
        (if (this::filtersListener.isInitialized) filtersListener else activity as? NearbyFiltersListener)?.openFilters()
    }

    override fun onItemClick(profile: SearchProfile, imageView: ImageView) {
        openProfile(profile, imageView, true)
    }

    override fun removeItemClick(profile: SearchProfile) {
    }


    override fun getName(): String {
        return ""
    }

}
