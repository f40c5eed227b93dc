/*
 * Reply model whose data holds a resolved location: country and principal subdivision as Option
 * values, city as text.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class GeoLocationModel : BaseResponseModel() {
    @SerializedName("data")
    var location: GeoLocation? = null
        private set

    class GeoLocation {
        @SerializedName("country")
        var country: Option? = null
        @SerializedName("principalSubdivision")
        var principalSubdivision: Option? = null
            private set
        @SerializedName("city")
        val city: String? = ""
    }
}
