// Stand-in for the Facebook SDK's GraphRequest (no network here): "me" answers from the account signed in on the stub login screen, "<id>/picture" with a silhouette (stub accounts have no photo).
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * The HTTP method is ignored here; the Facebook SDK sends the request with it.
 */
class GraphRequest(private val accessToken: AccessToken?, private val graphPath: String, var parameters: Bundle = Bundle(),
                   httpMethod: HttpMethod = HttpMethod.GET, private val callback: Callback? = null) {

    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /**
     * This returns nothing, unlike the Facebook SDK, whose executeAsync sends the request over the
     * network and returns a GraphRequestAsyncTask.
     */
    fun executeAsync() {
        val response = GraphResponse(answer())
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response) }
    }

    private fun answer(): JSONObject {
        val path = graphPath.trim('/')
        if (path == "me") {
            val token = accessToken ?: return error("An active access token must be used to query information about the current user.")
            val account = JSONObject().put("id", token.userId).put("name", token.name).put("email", token.email)
            return JSONObject().apply {
                (parameters.getString("fields") ?: "id,name").split(",").map { it.trim() }.forEach { putOpt(it, account.opt(it)) }
            }
        }
        if (path.endsWith("/picture")) return JSONObject().put("data", JSONObject().put("is_silhouette", true))
        return error("Unknown path components: /$path")
    }

    private fun error(message: String) = JSONObject().put("error", JSONObject().put("message", message).put("type", "OAuthException"))

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, "me", callback = { callback?.onCompleted(if (it.jsonObject.has("error")) null else it.jsonObject, it) })
    }
}
