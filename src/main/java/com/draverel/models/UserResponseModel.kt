/*
 * Models the user response parsed with Gson, where the "data" object wraps a user with profile,
 * token, email, language, filter and status. Most of these are exposed through read-only
 * properties backed by private fields. Status carries the Role and UserStatus plus counters. Each
 * is...Role flag on UserModel compares status.role with one Role, so every flag is false while
 * status or its role is null. Setters let callers replace status, email, language and profile
 * after parsing, and Filter.copy duplicates a filter for separate editing.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class UserResponseModel : BaseResponseModel() {
    @SerializedName("data")
    private val registerUserData: UserWrapper? = null

    /**
     * Null when the response had no "data" object or that object had no "user".
     */
    val userModel: UserModel?
        get() = registerUserData?.user

    class UserModel {
        @SerializedName("profile")
        var profile: Profile? = null
            private set

        @SerializedName("authToken")
        val authToken: String? = null

        @SerializedName("email")
        private var userEmail: String? = null

        val email: String?
            get() = userEmail

        val blacklist = arrayListOf<String>()

        @SerializedName("language")
        private var userLanguage: String? = null

        val language: String?
            get() = userLanguage

        /**
         * Null until a profile comes from parsing, setSocialProfile or updateProfile.
         */
        val profileID: Int?
            get() = profile?.id
        val filter: Filter? = null

        @SerializedName("status")
        private var currentStatus: Status? = null

        val status: Status?
            get() = currentStatus

        val name: String?
            get() = profile?.name

        val isNotActivatedRole: Boolean
            get() = status?.role == Role.NOT_ACTIVATED

        val isForgotPasswordRole: Boolean
            get() = status?.role == Role.FORGOTTEN_PASSWORD

        val isRegistrationNotFinishedRole: Boolean
            get() = status?.role == Role.REGISTRATION_NOT_FINISHED

        val isUserRole: Boolean
            get() = status?.role == Role.USER

        val isVIPRole: Boolean
            get() = status?.role == Role.VIP_USER

        val isFemaleValidationBannedRole: Boolean
            get() = status?.role == Role.FEMALE_VALIDATION_BANNED

        val isValidationRejectedRole: Boolean
            get() = status?.role == Role.VALIDATION_REJECTED

        /**
         * Reads UserStatus rather than Role, so it does not depend on the role flags above.
         */
        val isUserExpired: Boolean
            get() = status?.userStatus == UserStatus.FREE_EXPIRED

        fun setStatus(status: Status) {
            currentStatus = status
        }

        fun setEmail(email: String) {
            userEmail = email
        }

        /**
         * Replaces any existing profile with one built from the social user data.
         */
        fun setSocialProfile(socialUserModel: SocialUserModel) {
            profile = Profile(socialUserModel)
        }

        fun updateProfile(profile: Profile?) {
            this.profile = profile
        }

        fun setLanguage(language: String) {
            userLanguage = language
        }
    }

    class Status {
        /**
         * Without SerializedName, Gson reads this from the JSON key "status", the field's own
         * name.
         */
        private val status: UserStatus = UserStatus.FREE

        val userStatus: UserStatus
            get() = status

        @SerializedName("nearbyFreeMaxPageAllowed")
        val nearbyPages: Int = 0

        @SerializedName("coinCount")
        val coins: Int = 0

        var ratesCount: Int = 0
            private set

        val maxPerfectMatchRates: Int = 0

        @SerializedName("freeFlirts")
        val flirtsCount: Int = 0

        val maxFlirtCount: Int = 0

        @SerializedName("role")
        private var currentRole: Role? = null

        val role: Role?
            get() = currentRole

        fun setRole(newRole: Role) {
            currentRole = newRole
        }

        // Uses up one rate
        fun setRatesCount() {
            // Takes no argument; each call lowers ratesCount by one with no floor, so a call at 0
            // gives -1.
            ratesCount -= 1
        }
    }

    class Filter {
        var gender = 0
        var age = 0
        var photo = 0
        var region = 0
        var city: String? = null
        var properties: ArrayList<HashMap<String, Int>>? = arrayListOf()
        var interests: List<Int> = emptyList()

        /**
         * Scalars are copied directly, and properties gets a new list holding the same HashMap
         * objects. Editing a map inside one filter therefore shows in both, while adding or
         * removing list entries does not. A null properties leaves the clone with its default
         * empty list rather than null.
         */
        fun copy(): Filter {
            val clone = Filter()

            clone.gender = gender
            clone.age = age
            clone.photo = photo
            clone.region = region;
            clone.city = city
            properties?.let {
                clone.properties = arrayListOf()
                clone.properties?.addAll(it)
            }

            // toList gives the clone its own interests list.
            clone.interests = interests.toList()

            return clone
        }
    }

    class UserWrapper {
        @SerializedName("user")
        var user: UserModel? = null
            private set
    }

    enum class UserStatus {
        @SerializedName("VIP")
        VIP,
        @SerializedName("FREE")
        FREE,
        @SerializedName("FREE_EXPIRED")
        FREE_EXPIRED
    }

    /**
     * JSON strings differ from constant names; for example, "registered_user_membership" maps to
     * VIP_USER. Gson yields null for a string matching no constant, which makes every role flag
     * false.
     */
    enum class Role {
        @SerializedName("forgotten_password")
        FORGOTTEN_PASSWORD,

        @SerializedName("not_activated")
        NOT_ACTIVATED,

        @SerializedName("registration_not_finished")
        REGISTRATION_NOT_FINISHED,

        @SerializedName("registered_user_membership")
        VIP_USER,

        @SerializedName("registered_user")
        USER,

        @SerializedName("female_validation_needed")
        FEMALE_VALIDATION_NEEDED,

        @SerializedName("female_validation_banned")
        FEMALE_VALIDATION_BANNED,

        @SerializedName("validation_rejected")
        VALIDATION_REJECTED
    }
}
