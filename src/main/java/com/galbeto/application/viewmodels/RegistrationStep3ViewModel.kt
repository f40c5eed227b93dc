/*
 * Uploads a registration photo through the user repository, showing a loading indicator for the
 * length of the request and turning server errors into the shared error message.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.galbeto.application.base.BaseViewModel

class RegistrationStep3ViewModel(application: Application): BaseViewModel(application) {
    val showMessage = ObservableBoolean(false)

    fun uploadPhoto(photo: Bitmap) {
        LoadingHelper.startLoading()
        UserRepository.shared.uploadPhoto(photo, false, object: NetworkCallback{
            override fun success() {
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // Errors are converted before the loader is hidden, and showMessage is not toggled
                // here on either outcome.
                createMessageFromErrorList(errors)
                LoadingHelper.finishLoading()
            }
        })
    }
}
