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
     * removeNetworkWarning is read as one default error, so a non-2xx reply reports it once and a
     * 2xx reply goes on as a success.
     */
    override fun onResponse(call: Call, response: Response) {
        bodyString = (response.body?.string() ?: "").removeNetworkWarning()
        if (bodyString.isEmpty())
            bodyString = "{\"errors\":[{}]}"
    }

    /**
     * Transport errors report the same default error.
     */
    override fun onFailure(call: Call, e: IOException) {
        callback?.failure(listOf(ErrorModel.ErrorObject()))
    }

}
