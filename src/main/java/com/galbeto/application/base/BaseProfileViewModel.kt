package com.galbeto.application.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SearchProfile
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper

/**
 * Base of the profile-list view models: it is the callback of ProfilesRepository.getProfilesRequest
 * and posts the repository's profiles.
 */
abstract class BaseProfileViewModel(application: Application) : BaseViewModel(application), NetworkCallback {
    val profiles = MutableLiveData<ArrayList<SearchProfile>>()

    /**
     * A fresh load: the repository list is cleared and loading starts.
     */
    open fun getProfiles() {
        LoadingHelper.startLoading()
        ProfilesRepository.shared.clearProfiles()
    }

    open fun getProfiles_2() {
        getProfiles()
    }

    open fun getProfiles(isMine: Boolean) {
        getProfiles()
    }

    open fun addProfiles(isMine: Boolean) {
    }

    /**
     * Drops reported profiles from the list in place, then runs the action.
     */
    fun filterReportedProfiles(list: ArrayList<SearchProfile>, action: () -> Unit) {
        val reportedIds = UserRepository.shared.reportedProfileIds ?: arrayListOf()
        list.removeAll { reportedIds.contains("${it.id}") }
        action()
    }

    override fun success() {
        LoadingHelper.finishLoading()
        profiles.postValue(ArrayList(ProfilesRepository.shared.profiles))
    }

    override fun failure(errors: List<ErrorModel.ErrorObject>) {
        createMessageFromErrorList(errors)
    }
}
