/*
 * Asks the server whether a name is acceptable and reports the result through a callback. The
 * callback gets null on network failure or when no error message can be parsed, and otherwise the
 * first server error message.
 */
package com.draverel.utils

import com.draverel.models.ErrorModel
import com.draverel.services.ApiService
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UserNameHelper {
    companion object {
        fun checkName(name: String, callback: (String?) -> Unit) {
            val params = HashMap<String, String>()
            params["name"] = name

            ApiService.post(ServerURLConstants.checkName, params, NetworkHelper.getTokenlessHeader(), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseData = removeWarningMessage(response.body?.string())
                    // Any parse failure, including a null or malformed body, is caught and
                    // reported as null, as is an empty error list.
                    val error = try { Gson().fromJson(responseData, ErrorModel::class.java).errors.firstOrNull()?.message } catch (e: Exception) { null }
                    callback(error)
                }
            })
        }

        // strips anything the server prints before the JSON body
        private fun removeWarningMessage(responseData: String?): String? {
            // Example: "Warning...{"errors":[]}" keeps the text from the first brace-quote pair
            // onward. With no such pair the whole string is kept, and null stays null.
            var indexStart = responseData?.indexOf("{\"", ignoreCase = true)
            if (indexStart != null && indexStart == -1) indexStart = 0
            return responseData?.substring(indexStart ?: 0)
        }
    }
}
