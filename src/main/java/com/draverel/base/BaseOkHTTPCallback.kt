package com.draverel.base

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.utils.removeNetworkWarning
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class BaseOkHTTPCallback(var callback : NetworkCallback? = null) : Callback {
    var bodyString: String = ""

    /**
     * The body can be read only once, so it is kept in bodyString. A body that is empty after
     * removeNetworkWarning reports one default error.
     */
    override fun onResponse(call: Call, response: Response) {
        bodyString = removeNetworkWarning(response.body?.string() ?: "")
        if (bodyString.isEmpty())
            callback?.failure(listOf(ErrorModel.ErrorObject()))
    }

    /**
     * Transport errors report the same default error.
     */
    override fun onFailure(call: Call, e: IOException) {
        callback?.failure(listOf(ErrorModel.ErrorObject()))
    }

}
