/*
 * Lets the user switch the app language by list position. downloadLanguage sends the chosen code
 * through UserRepository. On success it reloads options through getOptions, and the listener hears
 * the result only after that second request. currentLanguage is assigned in the first callback and
 * read in the second, so the two requests must run in that order. Each failure path builds
 * errorMessage, stops the loading indicator and reports the failure through the listener.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Language
import com.draverel.repository.UserRepository
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseViewModel

class ChangeLanguageViewModel(application: Application): BaseViewModel(application) {
    var optionsLoaded = false
    /**
     * Read once at construction. If languagesModel is null this is an empty list, and any position
     * given to downloadLanguage indexes into it.
     */
    val languages: ArrayList<Language> = HelperObjectsRepository.shared.languagesModel?.languages ?: arrayListOf()
    /**
     * Starts as FirebaseHelper's code and changes only after the server accepts a new code.
     */
    var currentLanguage: String = FirebaseHelper.shared.languageCode

    fun downloadLanguage(position: Int, listener: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()
        val code = languages[position].code
        // The URL suffix is set before the request and is not restored if changeLanguage fails.
        ServerURLConstants.languageSuffix = code
        UserRepository.shared.changeLanguage(code, object : NetworkCallback {
            override fun success() {
                // getOptions' success handler reads currentLanguage, so it is assigned before the
                // request starts.
                currentLanguage = code
                getOptions(listener)
                // This runs as soon as getOptions has been called, not when the options request
                // completes.
                FirebaseHelper.shared.updateReference(code)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                LoadingHelper.finishLoading()
                listener.requestFailed(errorMessage)
            }

        })

    }

    private fun getOptions(listener: ViewModelNetworkCallback) {
        HelperObjectsRepository.shared.getOptions(object : NetworkCallback {
            override fun success() {
                // Only this line sets optionsLoaded, and nothing in this class sets it back to
                // false.
                optionsLoaded = true
                UserRepository.shared.currentUser?.setLanguage(currentLanguage)
                UserRepository.shared.saveUserToPreferences()
                listener.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                LoadingHelper.finishLoading()
                listener.requestFailed(errorMessage)
            }
        })
    }
}
