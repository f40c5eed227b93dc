/*
 * Rating response whose data object reports whether the rating is mutual; mutual stays false when
 * absent.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

open class RateModel : BaseResponseModel() {
    @SerializedName("data")
    var response: RateMutualModel? = null

    class RateMutualModel {
        var mutual: Boolean = false
            private set
    }
}
