/*
 * Loads hotlist profiles page by page, choosing between two server lists by the isMine flag and
 * passing itself as the receiver of the results. It also removes a profile from the hotlist while
 * driving the loading indicator.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Profile
import com.draverel.repository.ProfilesRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel

class HotlistViewModel(application: Application) : BaseProfileViewModel(application) {

    // Properties -----------------------
    private var pageCounter = 0

    override fun getProfiles(isMine: Boolean) {
        super.getProfiles()
        // Resets paging, so the next addProfiles asks for offset 40 and the call after it for 80.
        pageCounter = 0
        // True requests ServerURLConstants.hotlist and false requests hotlistMe. addProfiles needs
        // the same flag to keep paging the same list.
        if (isMine)
            ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.hotlist, this)
        else
            ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.hotlistMe, this)
    }

    override fun addProfiles(isMine: Boolean) {
        pageCounter++
        if (isMine)
            ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.hotlist + "?offset=${pageCounter * 40}", this)
        else
            ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.hotlistMe + "?offset=${pageCounter * 40}", this)
    }

    fun deleteFromHotlist(profile: Profile, callback: NetworkCallback) {
        LoadingHelper.startLoading()
        // The caller's callback is wrapped so that loading ends on both outcomes before the result
        // is passed on.
        ProfilesRepository.shared.deleteProfileFromHotlist(profile.id, object : NetworkCallback {

            override fun success() {
                LoadingHelper.finishLoading()
                callback.success()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                LoadingHelper.finishLoading()
                callback.failure(errors)
            }
        })
    }

}
