/*
 * Reads the app logo and the number of genders once at construction, and registers a user with the
 * email plus the two gender ids held in GendersDataSource. The outcome goes to a
 * RegistrstionViewModelCallback: a failure whose first error has code 3 goes to
 * requestFailedForRegistered, and any other failure goes to requestFailed.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.RegistrstionViewModelCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.galbeto.application.adapters.GendersDataSource
import com.galbeto.application.base.BaseViewModel

class MainViewModel(application: Application) : BaseViewModel(application) {

    val logo: String?
    val gendersCount: Int

    init {
        // Falls back to 0 when the gender list is null, so gendersCount is never null.
        this.gendersCount = GendersDataSource.instance.getGenderList()?.size ?: 0
        this.logo = HelperObjectsRepository.shared.appOptions?.logo
    }

    fun register(email: String, callback: RegistrstionViewModelCallback) {

        LoadingHelper.startLoading()
        // Both gender ids are read from the shared GendersDataSource at call time, so they reflect
        // whatever was selected before register was called.
        UserRepository.shared.register(
            GendersDataSource.instance.myGenderId,
            GendersDataSource.instance.selectedPreferredGenderId,
            email,
            null,
            callback = object : NetworkCallback {
                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    if (errors[0].code == 3) {
                        callback.requestFailedForRegistered(errorMessage)
                    } else {
                        callback.requestFailed(errorMessage)
                    }
                }

                override fun success() {
                    callback.requestSuccess()
                }

            }
        )

    }

}
