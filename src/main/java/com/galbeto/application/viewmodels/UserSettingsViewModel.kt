/*
 * Holds snapshots of the user's settings, role, selected profile and current user, taken from the
 * repositories at construction. It saves settings back as a JSON string built with Gson and loads
 * the language list. Both requests start the shared loading indicator and report back either as a
 * localized message or through a network callback.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.models.UserSettings
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel
import com.google.gson.Gson

class UserSettingsViewModel(application: Application) : BaseViewModel(application) {

    var settings : UserSettings? = UserRepository.shared.userSettings

    var role: UserResponseModel.Role? = UserRepository.shared.userRole

    /**
     * Captured once, so later changes to the repository's selected profile do not reach this
     * field.
     */
    val profileSelected = ProfilesRepository.shared.selectedProfile

    val profile = UserRepository.shared.currentUser

    val maxPhotosCount: Int

    init {
        val appOptions = HelperObjectsRepository.shared.appOptions
        val maxPhotoCount = appOptions?.maxPhotoCount
        // Throws if app options or maxPhotoCount is still null when the view model is built.
        maxPhotosCount = maxPhotoCount!!
    }

    fun updateSettings(listener: ViewModelMessageInterface) {
        val gson = Gson()
        LoadingHelper.startLoading()

        // Serializes whatever settings holds at call time; a null settings becomes the JSON text
        // "null".
        val jsonString : String = gson.toJson(settings)

        UserRepository.shared.updateSettings(jsonString, object : NetworkCallback{
            override fun success() {
                LoadingHelper.finishLoading()
                listener.showViewModelMessage(Localizer.localize(Localizer.LocalizationKey.member_form_settings_saved))
            }
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                listener.showViewModelMessage(errorMessage)
            }
        })
    }

    fun getLanguages(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()

        HelperObjectsRepository.shared.getLanguages(object : NetworkCallback{
            override fun success() {
                // Success carries no data; the callback only signals that the request finished.
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }
}
