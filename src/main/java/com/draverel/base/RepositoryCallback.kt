package com.draverel.base

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.AUTH_KEY
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * A 2xx reply runs parse, then success(). Any other reply is parsed as ErrorModel and goes to
 * failure(); a 401 to a request that carried the current user's auth token (invalid or expired
 * token) also posts the first message to noTokenError. Answers to a token signed out since then post nothing.
 */
open class RepositoryCallback(
    callback: NetworkCallback?,
    val repository: UserRepository = UserRepository.shared,
    val parse: RepositoryCallback.() -> Unit = {}
) : BaseOkHTTPCallback(callback) {

    open fun onSuccess() {
        parse()
        callback?.success()
    }

    override fun onResponse(call: Call, response: Response) {
        super.onResponse(call, response)
        if (response.code in 200..299) {
            onSuccess()
        } else {
            val errors = ErrorModel.errorsIn(bodyString)
            val token = response.request.header(AUTH_KEY)
            if (response.code == 401 && token != null && token == repository.currentUser?.authToken) {
                repository.noTokenError.postValue(errors.firstOrNull()?.message ?: ErrorModel.ErrorObject().message)
            }
            callback?.failure(errors)
        }
    }

    /**
     * The object under "data" of the reply, read as the given model.
     */
    fun <T> data(type: Class<T>): T? {
        val data = JSONObject(bodyString).optJSONObject("data") ?: return null
        return repository.gson.fromJson(data.toString(), type)
    }
}
