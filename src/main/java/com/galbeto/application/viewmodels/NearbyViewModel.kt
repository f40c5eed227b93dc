/*
 * Loads nearby profiles page by page, using a query built from the shared filter. getProfiles_2
 * resets the page counter, clears the shared profile list and rebuilds requestString, then sends
 * the first page from an IO coroutine after one second. addProfiles asks for later pages at offset
 * pageCounter*40 with that same requestString, so it relies on getProfiles_2 having built it
 * first. updateFilterValue writes to FiltersDataSource and sets forceAnimation, a companion flag
 * shared by every instance. Results are posted to profiles as copies of ProfilesRepository's list.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.dataSource.RegistrationDataSource
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Option
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import java.net.URLEncoder

class NearbyViewModel(application: Application) : BaseProfileViewModel(application) {
    val profile = UserRepository.shared.currentUser
    val filters = FiltersDataSource.shared.filter
    val gendersValues = HelperObjectsRepository.shared.appOptions?.genderList
    val photoValues = HelperObjectsRepository.shared.appOptions?.filterPhotoOptions
    val ageValues = HelperObjectsRepository.shared.appOptions?.filterAgeOptions
    /**
     * Computed once at construction from the current user's country, so later changes to the
     * profile do not reach it.
     */
    private val countryIndex: Int = HelperObjectsRepository.shared.getKeyIndexById(
        profile?.profile?.country,
        "country"
    )
    val areas =
        HelperObjectsRepository.shared.appOptions?.getCountryAreasForCountryIndex(countryIndex)
    val genderValue = HelperObjectsRepository.shared.getKeyIndexById(
        profile?.profile?.searchID,
        "genderSearch"
    )
    /**
     * getArea reads profile and filters, which is why this property is declared after them; if it
     * were moved above them, those would still be null during initialization.
     */
    val areaValue = getArea()
    /**
     * Page number, where page n starts at offset n*40.
     */
    var pageCounter = 0
    /**
     * Empty until createRequestString runs in getProfiles_2.
     */
    var requestString = ""
    val locationFeatureOn = true


    override fun getProfiles_2() {
        super.getProfiles_2()

        HelperObjectsRepository.shared.getOptions(
            UserRepository.shared.currentUser?.profile?.country ?: 0
        )
        if (forceAnimation)
            LoadingHelper.finishLoading()
        // The counter and the shared list are reset before the new request, so later addProfiles
        // offsets start again from the first page.
        this.pageCounter = 0
        ProfilesRepository.shared.clearProfiles()

        createRequestString()

        // the request is sent from a background scope after a short delay
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            ProfilesRepository.shared.getProfilesRequest(
                "${ServerURLConstants.nearby}?$requestString",
                object : NetworkCallback {
                    override fun success() {
                        LoadingHelper.finishLoading()
                        // The ArrayList copy means observers do not hold the repository's own
                        // list.
                        profiles.postValue(ArrayList(ProfilesRepository.shared.profiles))
                    }

                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        createMessageFromErrorList(errors)
                        LoadingHelper.finishLoading()
                    }
                })
        }

    }

    fun addProfiles(action: (() -> Unit)?) {
        // For example, the first call after a reload sets pageCounter to 1 and requests offset=40.
        this.pageCounter += 1
        ProfilesRepository.shared.getProfilesRequest(
            "${ServerURLConstants.nearby}?offset=${(pageCounter * 40)}&$requestString",
            object : NetworkCallback {
                override fun success() {
                    LoadingHelper.finishLoading()
                    // An empty list was cleared by a reload whose first page is still to come; that page
                    // posts the list.
                    if (ProfilesRepository.shared.profiles.isNotEmpty()) profiles.postValue(ArrayList(ProfilesRepository.shared.profiles))
                    if (action != null) {
                        action()
                    }
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    this@NearbyViewModel.createMessageFromErrorList(errors)
                    // Rolling back the counter means the next call asks for the same page again.
                    this@NearbyViewModel.pageCounter--
                    LoadingHelper.finishLoading()
                }
            })
    }

    fun updateFilterValue(
        sortOrder: String,
        genderValue: Int?,
        ageValue: Int?,
        photoValue: Int?,
        regionValue: Int?,
        cityValue: String,
        properties: ArrayList<HashMap<String, Int>>?,
        interests: List<Int> = emptyList()
    ) {

        FiltersDataSource.shared.updateFilterValue(
            sortOrder,
            genderValue,
            ageValue,
            photoValue,
            regionValue,
            cityValue,
            properties,
            interests
        )

        // This is a companion field, so setting it affects every NearbyViewModel.
        forceAnimation = true

    }

    private fun getCountryIndex(): Int {

        return HelperObjectsRepository.shared.getKeyIndexById(
            profile?.profile?.country,
            "country"
        )
    }

    /**
     * Passes the profile's country index, the filter region and the all-regions option to
     * getAreaIndexById.
     */
    private fun getArea(): Int {

        return HelperObjectsRepository.shared.getAreaIndexById(
            HelperObjectsRepository.shared.getKeyIndexById(
                profile?.profile?.country,
                "country"
            ),
            this.filters?.region,
            addDefaultAreaOption()
        )
    }

    private fun addDefaultAreaOption(): Option {

        val option = Option()
        // The id -1 marks the all-regions option, and addRegion checks for this id.
        option.id = -1
        option.name = Localizer.localize(Localizer.LocalizationKey.member_form_search_allregions)
        return option

    }

    /**
     * Returns the position in ageValues of the option whose id equals filters.age. If the matching
     * option is third in the list the result is 2; with no match, or with null filters, it returns
     * 0.
     */
    private fun getAgeId(): Int {

        ageValues?.forEach { item ->
            if (filters != null && item.id == filters.age) {
                return ageValues.indexOf(item)
            }
        }

        return 0
    }

    /**
     * Same lookup as getAgeId, but against photoValues and filters.photo.
     */
    private fun getPhotoId(): Int {

        photoValues?.forEach { item ->
            if (filters != null && item.id == filters.photo) {
                return photoValues.indexOf(item)
            }
        }

        return 0

    }

    private fun createRequestString() {

        val gson = Gson()

        val filter = FiltersDataSource.shared.filter
        // With null properties Gson produces null, and JSONArray then throws; the empty catch
        // keeps newJson as the raw Gson output.
        val defaultProperties = gson.toJson(filter?.properties)
        var newJson = defaultProperties

        try {
            //add interests filter option to the properties
            val propArray = JSONArray(defaultProperties)
            if (filter != null && !filter.interests.isEmpty()) {

                val interestObject = JSONObject()
                // Interests are sent as one more property object, made of the interests category
                // id and an array of the chosen ids.
                interestObject.put("categoryId", RegistrationDataSource.getInterestsID())
                interestObject.put("value", JSONArray(filter.interests))
                propArray.put(interestObject)
            }

            newJson = propArray.toString()
        } catch (e: Exception) {

        }

        // Values other than city are inserted as they are, so a null filter field becomes the
        // literal text null.
        requestString = "gender=${filter?.gender}&" +
                "sortOrder=${FiltersDataSource.shared.sortOrder}&" +
                "age=${filter?.age}&" +
                "photo=${filter?.photo}&" +
                "area=${filter?.region}&" +
                "properties=$newJson"

        // City is added only when it is non-empty, and it is URL-encoded as UTF-8 because it is
        // free text.
        if (filter != null && filter.city != null && filter.city!!.length > 0) {
            requestString += "&city=" + URLEncoder.encode(filter.city, "UTF-8")
        }

    }

    fun addRegion() {

        // The option is inserted at the front only when it is not already first, so repeated calls
        // add it just once; with null areas nothing happens.
        if (areas?.firstOrNull()?.id != -1) {
            areas?.add(0, addDefaultAreaOption())
        }

    }

    companion object {
        /**
         * Starts true and is shared by every instance.
         */
        var forceAnimation: Boolean = true
    }

}
