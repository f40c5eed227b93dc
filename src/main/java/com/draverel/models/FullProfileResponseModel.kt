/*
 * Reply model for a full profile, where the data wrapper's profile key holds a FullUser: a
 * SearchProfile extended with details such as properties, photos, description, message permissions
 * and hotlist state. Callers reach the user only through getFullUserModel, because the data field
 * is private.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

class FullProfileResponseModel : BaseResponseModel() {
    @SerializedName("data")
    private var fullUserData: ProfileResponseWrapper? = null

    /**
     * Yields null when either the data wrapper or its profile is missing.
     */
    fun getFullUserModel(): FullProfileResponseModel.FullUser? {
        return fullUserData?.user
    }

    class ProfileResponseWrapper {
        @SerializedName("profile")
        var user: FullUser? = null
            private set
    }

    class FullUser : SearchProfile() {
        var details: ProfileDetails? = null
            private set
    }

    class ProfileDetails {
        var properties: ArrayList<UserProperty>? = null
        var messagePermissions: MessagePermissions? = null
            private set
        var description: String? = null
        var photos: ArrayList<PhotoObject>? = null
        var prop_intersects: HashMap<Int, List<Int>> = HashMap()
        var perfectmatch: Boolean? = null
        /**
         * Read from the reply's hotlist key; when the key is absent the false default stays.
         */
        @SerializedName("hotlist")
        var isHotlisted: Boolean = false
    }

    class MessagePermissions {
        var contact: Boolean = false
        var contactMatch: Boolean = false
    }
}
