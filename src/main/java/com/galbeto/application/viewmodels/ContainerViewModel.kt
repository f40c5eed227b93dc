/*
 * Connects a container screen to the shared user, profile and message repositories. Each request
 * method usually starts the global loading indicator, calls a repository with a NetworkCallback,
 * and on the result stops loading and passes success or an error message to the caller's
 * ViewModelNetworkCallback. Fetched data stays in the repository singletons, and the getters here
 * read it back. Loading a profile for an opening message runs into the conversation load.
 * Conversation and system-message loads also set the selected conversation state in
 * MessagesRepository.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.Conversation
import com.draverel.models.CountersModel
import com.draverel.models.ErrorModel
import com.draverel.models.Profile
import com.draverel.models.UserResponseModel
import com.draverel.repository.MessagesRepository
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseViewModel

class ContainerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Reset to false on every getConversationMessages call, and set to true only when the
     * requested conversation's name matches the one already selected.
     */
    var shouldUpdateConversation = false
    /**
     * Read once when the ViewModel is built; null when appOptions is null.
     */
    val logo = HelperObjectsRepository.shared.appOptions?.logo
    val counters = MutableLiveData<CountersModel>()

    /**
     * With isOpeningMessage, success runs into getConversationMessages, which reports to the same
     * callback.
     */
    fun getProfileDetails(profileId: Int, isOpeningMessage: Boolean, callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()
        ProfilesRepository.shared.getProfileData(profileId, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                if (isOpeningMessage) {
                    // The cast expects selectedProfile, filled by getProfileData, to be a non-null
                    // Profile.
                    getConversationMessages(ProfilesRepository.shared.selectedProfile as Profile, callback)
                } else {
                    callback.requestSuccess()
                }
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }

    fun getProfileSettings(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()
        UserRepository.shared.getProfileSettings(object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processFailure(errors, callback)
            }
        })
    }

    fun getLogin(callback: ViewModelNetworkCallback) {
        // Runs without the loading indicator.
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processFailure(errors, callback)
            }
        })
    }

    val profile: UserResponseModel.UserModel?
        get() = UserRepository.shared.currentUser

    /**
     * Built on each read from the repository counts, e.g. messageCount 3 and maxMessageCount 10
     * give "3/10".
     */
    val messageCounterText: String
        get() = UserRepository.shared.messageCount.toString() + "/" + UserRepository.shared.maxMessageCount

    val likeCounterText: String
        get() = UserRepository.shared.rateCount.toString() + "/" + UserRepository.shared.maxRateCount

    fun update() {}
    fun updateProfileData() {}
    fun fetchCounters() {
        UserRepository.shared.getCounters(object : NetworkCallback {
            override fun success() {
                // postValue lets the callback run off the main thread.
                counters.postValue(UserRepository.shared.counters)
            }

            // On failure, counters keeps its last posted value.
            override fun failure(errors: List<ErrorModel.ErrorObject>) {}
        })
    }

    /**
     * Both outcomes are ignored, so the caller gets no signal.
     */
    fun getProfile(id: Int) {
        ProfilesRepository.shared.getProfileData(id, object : NetworkCallback {
            override fun success() {}
            override fun failure(errors: List<ErrorModel.ErrorObject>) {}
        })
    }

    fun getConversationMessages(conversation: Profile?, callback: ViewModelNetworkCallback) {
        val profileId = conversation?.id
        shouldUpdateConversation = false
        // If both names are null, including a null conversation with no selection, the check also
        // passes.
        if (conversation?.name == MessagesRepository.shared.selectedConversationProfile?.name) {
            shouldUpdateConversation = true
        }
        LoadingHelper.startLoading()
        // The query is built by string concatenation, e.g. id 42 gives message +
        // "?id=42&limit=150"; a null conversation gives "id=null".
        MessagesRepository.shared.getMessagesForChat(ServerURLConstants.message + "?id=" + profileId + "&limit=" + 150, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                MessagesRepository.shared.isSystemMessge = false
                // The selection is saved only after success, so the name check on the next call
                // compares against the last loaded chat.
                MessagesRepository.shared.selectedConversationProfile = conversation
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processFailure(errors, callback)
            }
        })
    }

    fun getSystemMessages(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()
        MessagesRepository.shared.getSystemMessages(object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                // A fresh Conversation() replaces the selection, and the flag lets readers tell
                // the system inbox from a chat.
                MessagesRepository.shared.selectedConversationProfile = Conversation()
                MessagesRepository.shared.isSystemMessge = true
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processFailure(errors, callback)
            }
        })
    }

    /**
     * createMessageFromErrorList must run first because it fills the inherited errorMessage that
     * is then passed on.
     */
    private fun processFailure(errors: List<ErrorModel.ErrorObject>, callback: ViewModelNetworkCallback) {
        createMessageFromErrorList(errors)
        callback.requestFailed(errorMessage)
    }
}
