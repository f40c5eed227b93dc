/*
 * Exposes the data for registration step one, read once at construction: the current user, areas
 * of the selected country and the app's country list.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.base.BaseViewModel

class RegistrationStep1ViewModel(application: Application): BaseViewModel(application) {
    var currentUser = UserRepository.shared.currentUser
    val areas = UserProfileCreatorHelper.shared.getSelectedCountryAreas()
    /**
     * Falls back to an empty list while app options are null.
     */
    val countries = HelperObjectsRepository.shared.appOptions?.countryList ?: arrayListOf()
}
