/*
 * The profile getter gives null when data is absent, and otherwise the nested profile, which may
 * also be null.
 */
package com.draverel.models

class SingleProfileResponseModel : BaseResponseModel() {
    private var data: SingleProfileWrapper? = null

    val profile: SearchProfile?
        get() = if (data != null) {
            data!!.profile
        } else null

    class SingleProfileWrapper {
        var profile: SearchProfile? = null
            private set
    }
}
