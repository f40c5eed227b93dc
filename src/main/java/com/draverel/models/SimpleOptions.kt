/*
 * Gson response that reads the profile property list from the "data" object; either level may be
 * null.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class SimpleOptions : BaseResponseModel() {
    @SerializedName("data")
    var dataPref: Data? = null
        private set

    class Data {
        var profileProperties: List<OptionsModel.Property>? = null
            private set
    }
}
