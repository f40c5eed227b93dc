/*
 * Gives extending reply models the code and status fields, read-only outside this class.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

open class BaseResponseModel {
    @SerializedName("code")
    var id: Int = 0
        private set

    @SerializedName("status")
    var status: String? = null
        private set
}
