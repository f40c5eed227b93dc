/*
 * Fetches city name suggestions from the Places autocomplete API, limited to one country. The
 * country is chosen once at construction from the app options. getAutocomplete replaces cityList
 * with the full text of each prediction and then notifies the listener, which reads that list.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.OptionsModel
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.base.BaseViewModel
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await

class CitySelectionViewModel(application: Application): BaseViewModel(application) {
    var listener: ViewModelNetworkCallback? = null
    /**
     * One session token is shared by every request this view model makes.
     */
    private val token = AutocompleteSessionToken.newInstance()
    private val biggerCountryValue = 1
    /**
     * With more than one country in the options, the index chosen in the profile creator helper is
     * used. With exactly one, index zero is used, and with none, an empty Country. For example,
     * two countries and index 1 give the second entry.
     */
    var country =
        if((HelperObjectsRepository.shared.appOptions?.countryList?.size ?: 0) > biggerCountryValue) {
            HelperObjectsRepository.shared.appOptions?.countryList?.get(
                UserProfileCreatorHelper.shared.countryIndex
            ) ?: OptionsModel.Country()
        } else {
            HelperObjectsRepository.shared.appOptions?.countryList?.get(0) ?: OptionsModel.Country()
        }
    var cityList = ArrayList<String>()

    suspend fun getAutocomplete(placesClient: PlacesClient, city: String?){
        val autocompleteResults = ArrayList<String>()

        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(token)
            .setCountry(
                if(country.code == "d2") {
                "de"
            }else country.code)
            .setQuery(city)
            .build()

        placesClient.findAutocompletePredictions(request)
        // await suspends until the task completes; a failed task throws here, leaving cityList and
        // the listener untouched.
        placesClient.findAutocompletePredictions(request).await().also { response ->
            for (prediction in response.autocompletePredictions) {
                // A null style gives the prediction text without styling spans, and toString turns
                // it into a plain String.
                autocompleteResults.add(prediction.getFullText(null).toString())
            }
            // The list is replaced, not appended to, so each query's results stand alone.
            cityList = autocompleteResults
            listener?.requestSuccess()
        }
    }
}
