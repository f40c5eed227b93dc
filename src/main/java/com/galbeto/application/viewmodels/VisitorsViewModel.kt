/*
 * Loads the visitors list page by page with an offset step of 40: getProfiles restarts at the
 * first page and addProfiles requests the next one.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.repository.ProfilesRepository
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel

class VisitorsViewModel(application: Application) : BaseProfileViewModel(application) {

    private var pageCounter = 0

    override fun getProfiles() {
        super.getProfiles()

        pageCounter = 0

        ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.visitors, this)
    }

    fun addProfiles() {
        // After two addProfiles calls the counter is 2, so the request asks for offset=80.
        pageCounter++
        ProfilesRepository.shared.getProfilesRequest(ServerURLConstants.visitors + "?offset=" + pageCounter * 40, this)
    }
}
