/*
 * Holds a parsed response whose data carries the Superpower list from "powersList" plus a hash.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class SuperpowersResponseModel : BaseResponseModel() {
    var data: SuperpowersModel? = null
        private set

    class SuperpowersModel {
        @SerializedName("powersList")
        var superpowers: ArrayList<Superpower> = arrayListOf()

        val hash: String = ""
    }
}
