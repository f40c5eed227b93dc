/*
 * Gives repositories a shared failure path: processFailure hands the callback a list holding one
 * default ErrorModel.ErrorObject.
 */
package com.draverel.repository

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel

open class BaseRepository {

    fun processFailure(callback: NetworkCallback) {
        val errors: ArrayList<ErrorModel.ErrorObject> = ArrayList()
        errors.add(ErrorModel.ErrorObject())
        callback.failure(errors)
    }
}
