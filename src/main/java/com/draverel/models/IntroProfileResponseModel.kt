package com.draverel.models

import com.google.gson.annotations.SerializedName

/**
 * Reply model whose data is read directly as a FullUser, with no wrapper.
 */
class IntroProfileResponseModel : BaseResponseModel() {
    @SerializedName("data")
    var fullUserData: FullProfileResponseModel.FullUser? = null
        private set
}
