/*
 * Pages through the match profiles behind urlString via ProfilesRepository, with this view model
 * as the receiver of each page. getProfiles resets pageCounter to 0. Each addProfiles call then
 * asks for the next offset of pageCounter times 40, so the first two calls request offsets 40 and
 * then 80.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.interfaces.NetworkCallback
import com.draverel.repository.ProfilesRepository
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel

class PerfectMatchResultViewModel(application: Application) :
    BaseProfileViewModel(application) {

    private var pageCounter = 0
    var urlString = ServerURLConstants.matches

    override fun getProfiles() {
        super.getProfiles()
        pageCounter = 0
        ProfilesRepository.shared.getProfilesRequest(urlString, this)
    }

    // Loads the next page; each page holds 40 profiles
    fun addProfiles() {
        pageCounter++
        ProfilesRepository.shared.getProfilesRequest(
            "$urlString?offset=${pageCounter * 40}",
            this
        )
    }
}
