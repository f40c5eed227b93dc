/*
 * Shows the search filters as a list of tappable cells and sends each tap to the screen that edits
 * that filter. The list is rebuilt from the shared filters data source on every resume, so values
 * changed in the city picker or the filter selection screen show up on return. A city returned by
 * the picker is saved through the registered result launcher. The location path asks the geo
 * manager for a position, saves it if it validates and rebuilds the list, or shows an alert. The
 * save button only pops the back stack.
 */
package com.galbeto.application.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.draverel.managers.GeoManager
import com.draverel.managers.GeoManagerStatus
import com.draverel.models.GeoLocationModel
import com.draverel.repository.UserRepository
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.views.LocationAlertHelper
import com.galbeto.application.activities.CityPickerActivity
import com.galbeto.application.activities.newUI.FiltersSelectionActivity
import com.galbeto.application.adapters.EditProfileAdapter
import com.galbeto.application.adapters.EditProfileCellModel
import com.galbeto.application.adapters.EditProfileCellType
import com.galbeto.application.adapters.EditProfileInterestsCellModel
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentFiltersBinding
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.setLocalizedText
import com.pawegio.kandroid.runOnUiThread
import java.io.Serializable

class FilterFragment : BaseFragment(), EditProfileAdapter.OnItemClickListener {


    private lateinit var binding: FragmentFiltersBinding

    // Saves the city returned by the city picker and refreshes the filter list
    private val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing changes unless the result is RESULT_OK and carries a "city" extra.
            val new_name = result.data?.getStringExtra("city")
            if (new_name != null) {
                FiltersDataSource.shared.saveCity(new_name)
                // Calling onResume directly rebuilds the adapter; it also re-runs super.onResume
                // and the back button toggle.
                onResume()
            }
        }
    }

    /**
     * One big header comes first, then each filter adds cells. An interest filter adds two (header
     * plus interests cell), and every other filter adds one. So one interest and one property
     * filter give 1 + 2 + 1 = 4 cells. Property cells store propertyID as their id, other filters
     * store their type key; onItemClick reads that id back.
     */
    private fun prepareData(): ArrayList<EditProfileCellModel> {
        val cells = ArrayList<EditProfileCellModel>()
        cells.add(EditProfileCellModel(EditProfileCellType.HEADER_BIG, 0, Localizer.localize(Localizer.LocalizationKey.tutorial_filter)))
        for (i in FiltersDataSource.shared.filterList()) {
            if (i.type == FiltersDataSource.FilterType.INTEREST) {
                cells.add(EditProfileCellModel(EditProfileCellType.HEADER, 0, i.localizedName))
                val interestModel = EditProfileInterestsCellModel(ArrayList(i.propertyValues), i.localizedName, i.propertyID)
                cells.add(EditProfileCellModel(EditProfileCellType.INTERESTS, 0, "INTERESTS", null, null, interestModel))
            } else if (i.type == FiltersDataSource.FilterType.PROPERTY)
                cells.add(EditProfileCellModel(EditProfileCellType.FILTER_VALUE, i.propertyID, i.localizedName, i.localizedValue, i.propertyValueId))
            else
                cells.add(EditProfileCellModel(EditProfileCellType.FILTER_VALUE, i.type.key, i.localizedName, i.localizedValue, i.propertyValueId))
        }
        return cells
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFiltersBinding.inflate(inflater)
        binding.saveBtn.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A fresh adapter replaces the old one so the cells match the data source's current
        // values.
        binding.recyclerView.adapter = EditProfileAdapter(this, prepareData())
        Router.shared.toggleBackButtonVisibility(true)
        binding.saveBtn.setLocalizedText(Localizer.LocalizationKey.member_form_search_search)
    }

    override fun getName(): String {
        return ""
    }

    override fun onItemClick(model: EditProfileCellModel) {
        // Only an id that maps to the CITY type key opens the picker; every other tap goes to the
        // selection screen.
        if (FiltersDataSource.FilterType.findByKey(model.id) == FiltersDataSource.FilterType.CITY) {
            // The city picker is opened for the current user's country
            val myCountryCode = UserRepository.shared.currentUser?.profile?.country ?: -1
            val countryData = HelperObjectsRepository.shared.appOptions?.countryList ?: listOf()
            val cityName = FiltersDataSource.shared.getValue(FiltersDataSource.FilterType.CITY)?.name ?: ""
            val countryId = countryData.find { it.id == myCountryCode }
            // When no country matches, the tap does nothing.
            if (countryId != null) {
                val intent = Intent(requireContext(), CityPickerActivity::class.java)
                intent.putExtra("CountryCodeExtra", countryId.code)
                intent.putExtra("CurrentCityExtra", cityName)
                startForResult.launch(intent)
            }

        } else {
            val intent = Intent(requireContext(), FiltersSelectionActivity::class.java)
            intent.putExtra("key", model.id)
            // The cast lets a null valueId be passed as a null extra.
            intent.putExtra("value", model.valueId as Serializable?)
            val interests = model.interests
            if (interests != null) {
                // For interest cells "key" is overwritten with the interests id, and the ids of
                // the interests are sent with it.
                intent.putExtra("key", interests.id)
                val interestIds = ArrayList<Int>()
                interests.list.forEach { i -> interestIds.add(i.id) }
                intent.putIntegerArrayListExtra("SELECTED_INT", interestIds)
            }
            startActivity(intent)
        }
    }


    /**
     * Falls back to an empty name when no region value is set; used only by the denied dialog.
     */
    private fun getCurrentAreaName() = FiltersDataSource.shared.getValue(FiltersDataSource.FilterType.REGION)?.name ?: ""


    fun getLocation() {
        activity?.let {
            // Results are moved to the UI thread, and the activity is looked up again because the
            // fragment may have lost it by then.
            GeoManager.shared.getLocation(it, true) { status, location ->
                runOnUiThread {
                    // Statuses other than Granted and Denied are ignored.
                    when (status) {
                        GeoManagerStatus.Granted -> applyLocation(location)
                        GeoManagerStatus.Denied -> activity?.let { current -> denyLocation(current) }
                        else -> {}
                    }
                }
            }
        }
    }

    fun applyLocation(location: GeoLocationModel.GeoLocation?) {
        // A null location short-circuits before validation and is treated like a failed save,
        // which shows the not-found alert.
        val result: Boolean = location != null && FiltersDataSource.shared.validateAndSaveUserLocation(location)
        if (result) {
            runOnUiThread {
                binding.recyclerView.adapter = EditProfileAdapter(this, prepareData())
                // The save button is enabled only when the data source reports that the list needs
                // updating.
                binding.saveBtn.isEnabled = FiltersDataSource.shared.needToUpdateList
            }
        } else {
            activity?.let {
                LocationAlertHelper.notFoundLocationMessage(it) { }
            }
        }
    }

    fun denyLocation(activity: Activity) {
        // The dialog's callback does nothing, so dismissing it leaves the filters unchanged.
        LocationAlertHelper.deniedNearByDialog(activity, getCurrentAreaName()) { }
    }

}
