/*
 * Loads new-member profiles for a category: getProfiles resets to the first page, and addProfiles
 * fetches the next page at offset pageCounter*40. Both pass this view model as the request
 * callback.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.repository.ProfilesRepository
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel

class NewMembersViewModel(application: Application) : BaseProfileViewModel(application) {

    private var pageCounter = 0

    fun getProfiles(category: String) {
        super.getProfiles_2()
        this.pageCounter = 0
        ProfilesRepository.shared.getProfilesRequest(
            "${ServerURLConstants.newMembers}?category=${category}",
            this
        )
    }

    fun addProfiles(category: String) {
        // The first call after getProfiles requests offset=40.
        this.pageCounter += 1
        ProfilesRepository.shared.getProfilesRequest(
            "${ServerURLConstants.newMembers}?category=${category}&offset=${(pageCounter * 40)}",
            this
        )
    }

}
