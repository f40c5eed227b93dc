/*
 * Sends a support request with a description, an optional base64-encoded attachment and a
 * file-type string. The subject line is built from the server domain, the current user's id and
 * name, and the chosen topic.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.fragments.FileType

class SupportViewModel(application: Application) : BaseViewModel(application) {

    var profile = UserRepository.shared.currentUser
    /**
     * Empty until the caller sets it; getSubject reads it on every call.
     */
    var topic: String = ""

    fun getSubject(): String {
        // With profile id 7, name "ab" and topic "pay", this yields "<domain> / user_id: 7 /
        // username: ab/ topic: pay". A null profile or field is concatenated as the text "null".
        return ServerURLConstants.currentDomainName + " / " + "user_id: " + profile?.profile?.id + " / " + "username: " + profile?.profile?.name + "/ topic: " + topic
    }

    fun sendData(description: String, base64Image: String, type: FileType?, callback: ViewModelNetworkCallback) {
        UserRepository.shared.sendSupport(getSubject(), description, base64Image, typeStringFromType(type), object : NetworkCallback{
            override fun success() {
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }

    /**
     * IMAGE (JPEG-compressed) maps to "jpg" and VIDEO to "mp4". A null type, or any other FileType, is sent as
     * "error".
     */
    private fun typeStringFromType(type: FileType?): String {
        return when(type) {
            FileType.IMAGE -> "jpg"
            FileType.VIDEO -> "mp4"

            else -> "error"
        }
    }
}
