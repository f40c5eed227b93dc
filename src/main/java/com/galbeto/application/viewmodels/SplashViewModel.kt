/*
 * Runs the startup sequence behind the splash screen. On first launch it sets the language,
 * reports the install, loads app options and, when a referral id exists, fetches that profile. On
 * later launches it refreshes the stored login before loading options. Options loading retries
 * failed requests and falls back to English locales when the current locale isn't offered, then
 * reports to the listener. The flags optionsLoaded, userDataLoaded and needLoadUserData let the
 * screen tell when both parallel requests are done, because the listener is called once per
 * request.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import android.util.Log
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.adapters.GendersDataSource
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods
import com.google.firebase.iid.FirebaseInstanceId
import java.util.Date

class SplashViewModel(application: Application): BaseViewModel(application) {
    var currentUser: UserResponseModel.UserModel? = null
    var needLoadUserData = false
    var optionsLoaded = false
    /**
     * Starts true and is cleared only while a referral profile fetch is pending.
     */
    var userDataLoaded = true
    private var hasData = false
    private var wasLanguageRetried = false
    private var wasFallbackRetried = false
    /**
     * A shared retry count for options failures that is never reset, so once three retries are
     * spent, any later failure is reported at once.
     */
    var counter = 0
    fun initializeHelper(listener: ViewModelNetworkCallback, hasDeeplinkData: Boolean) {
        val wasInitiated = Methods.preferences.getBoolean(WAS_INITIATED, false)
        hasData = hasDeeplinkData
        if (wasInitiated) {
            currentUser = UserRepository.shared.currentUser
            updateUserIfNeeded(listener)
        } else {
            updateFirebaseLanguage(HelperObjectsRepository.shared.getInitialLanguage())
            sendInstalled()
            getOptions(listener) {
                // Runs only after the options load and the locale check succeed, so a failed first
                // launch counts as not initiated next time.
                Methods.preferences.edit().putBoolean(WAS_INITIATED, true).commit()
                Methods.preferences.edit().putLong("VIPBenefitsHelperKEY", Date().time).commit()
            }
            if (HelperObjectsRepository.shared.referralUserId.isNotEmpty()) {
                needLoadUserData = true
                userDataLoaded = false
                getUserData(listener)
            }
        }
    }

    fun updateUser() {
        val wasInitiated = Methods.preferences.getBoolean(WAS_INITIATED, false)
        if (wasInitiated) {
            currentUser = UserRepository.shared.currentUser
        }
    }

    fun getOptions(listener: ViewModelNetworkCallback, action: (() -> kotlin.Unit)? = null) {
        // With deeplink data the options request is skipped, and this call never notifies the
        // listener.
        if (hasData) {
            return
        }
        HelperObjectsRepository.shared.getOptions(object: NetworkCallback {
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // Allows up to three retries, four attempts in total, before the error goes to the
                // listener.
                if (counter < 3) {
                    counter ++
                    getOptions(listener, action)
                } else {
                    createMessageFromErrorList(errors)
                    listener.requestFailed(errorMessage)
                }
            }

            override fun success() {
                // Genders are set before the locale check, so a fallback retry sets them again.
                GendersDataSource.instance.setGenders(HelperObjectsRepository.shared.appOptions?.genderList)
                checkLanguageAndRetryOptionsIfNeeded(listener, action)
            }

        })
    }

    private fun checkLanguageAndRetryOptionsIfNeeded(listener: ViewModelNetworkCallback, action: (() -> kotlin.Unit)? = null) {
        if (wasFallbackRetried || HelperObjectsRepository.shared.appOptions?.languageCodes?.contains(Localizer.locale()) == true) {
            action?.invoke()
            optionsLoaded = true
            listener.requestSuccess()
        } else {
            // Current locale isn't offered: retry the options with an English fallback
            val locale = if (wasLanguageRetried) {
                "en_US"
            } else {
                "en_GB"
            }
            // Trace: the first miss picks en_GB and leaves wasFallbackRetried false, a second miss
            // picks en_US and sets it true, and the third pass then succeeds whatever the locale
            // list holds.
            wasFallbackRetried = wasLanguageRetried
            wasLanguageRetried = true
            ServerURLConstants.languageSuffix = locale
            FirebaseHelper.shared.updateReference(locale)
            getOptions(listener, action)
        }
    }

    fun handleToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            // The token is passed on even when a successful task has no result, in which case it
            // is null.
            val deviceToken = task.result?.token
            UserRepository.shared.saveTokenLocally(deviceToken)
            Log.d("TOKEN", deviceToken ?: "")
        }
    }

    fun updateServerLink(link: String) {
        if (link.isEmpty()) {
            return
        }
        val domain = link.split("//")[1]
        ServerURLConstants.currentDomainName = domain
    }

    private fun getUserData(listener: ViewModelNetworkCallback) {
        ProfilesRepository.shared.getIntroProfileData(HelperObjectsRepository.shared.referralUserId, object: NetworkCallback {
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // Set on both outcomes so that completion is recorded even when the fetch fails.
                userDataLoaded = true
                createMessageFromErrorList(errors)
                listener.requestFailed(errorMessage)
            }

            override fun success() {
                userDataLoaded = true
                listener.requestSuccess()
            }

        })
    }

    private fun sendInstalled() {
        HelperObjectsRepository.shared.sendAppInstalledRequest()
    }

    private fun updateUserIfNeeded(listener: ViewModelNetworkCallback) {
        if (UserRepository.shared.currentUser != null) {
            UserRepository.shared.getLogin(true, object: NetworkCallback{
                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    // A failed refresh still continues with the stored user.
                    updateUserAndStartAppDataDownload(listener)
                }

                override fun success() {
                    updateUserAndStartAppDataDownload(listener)
                }

            })
        } else {
            updateUserAndStartAppDataDownload(listener)
        }
    }

    private fun updateUserAndStartAppDataDownload(listener: ViewModelNetworkCallback) {
        currentUser = UserRepository.shared.currentUser
        val language = currentUser?.language ?: HelperObjectsRepository.shared.getInitialLanguage()
        updateFirebaseLanguage(language)
        getOptions(listener)
    }

    /**
     * An empty language becomes en_GB for both the Firebase reference and the server URL suffix,
     * and then the Firebase download starts.
     */
    private fun updateFirebaseLanguage(language: String) {
        FirebaseHelper.shared.languageCode = language.ifEmpty { "en_GB" }
        ServerURLConstants.languageSuffix = language.ifEmpty { "en_GB" }
        FirebaseHelper.shared.startDownload()
    }
}
