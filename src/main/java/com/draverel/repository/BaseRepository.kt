package com.draverel.repository

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel

open class BaseRepository {

    /**
     * Sends one default-built error so the failure callback always gets a non-empty list.
     */
    fun processFailure(callback: NetworkCallback) {
        val errror: ArrayList<ErrorModel.ErrorObject> = ArrayList()
        val erObject = ErrorModel.ErrorObject()
        errror.add(erObject)
        callback.failure(errror)
    }
}
