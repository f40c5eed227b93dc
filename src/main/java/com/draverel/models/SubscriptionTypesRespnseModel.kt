/*
 * Holds a parsed response whose data carries a string list read from the "list" key and a hash.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class SubscriptionTypesRespnseModel : BaseResponseModel() {
    var data: SubsciptionTypes? = null
        private set

    class SubsciptionTypes {
        @SerializedName("list")
        val reportReasons: ArrayList<String> = arrayListOf()

        val hash: String = ""
    }
}
