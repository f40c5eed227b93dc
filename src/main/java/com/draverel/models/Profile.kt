/*
 * Represents a member profile deserialised with Gson, and offers local ways to build one: an empty
 * constructor, one taking a social sign-in model, and setters for dummy, avatar and gender values.
 * Read-only getters turn name, age, city and dates into display strings for list and match
 * screens.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class Profile {

    var id: Int = 0
        private set
    var avatar: PhotoObject? = null
        private set
    var socialEmail: String = ""
    var name: String? = null
    var city: String? = null
        private set
    var isBanned: Boolean = false
        private set
    var isHidden: Boolean = false
        private set
    var country: Int = 0
        private set
    var area: Int = 0
        private set
    @SerializedName("gender")
    var genderId: Int? = null
        private set
    @SerializedName("genderSearch")
    private var searchGenderId: Int? = null

    val searchID: Int?
        get() = searchGenderId

    @SerializedName("birthday")
    var birthday: Date? = null
        private set

    var age: Int = 0
        private set

    private var daysAgo: String? = null
    private var lastTime: Date? = null

    @SerializedName("flagTopProfile")
    var isTop: Boolean = false
        private set

    /**
     * JvmName makes Java callers use hasCovidBadge() instead of getHasCovidBadge().
     */
    @SerializedName("covidBadge")
    @get:JvmName("hasCovidBadge")
    var hasCovidBadge: Boolean = false
        private set

    var isFromSocial: Boolean = false

    constructor()

    /**
     * Marks the profile as coming from social sign-in and copies only the email; all other fields
     * keep their defaults.
     */
    constructor(socialUserModel: SocialUserModel) {
        isFromSocial = true
        socialEmail = socialUserModel.email
    }

    fun setDummy(id: Int, name: String) {
        this.id = id
        this.name = name
    }

    fun setAvatar(avatarMap: PhotoObject) {
        avatar = avatarMap
    }

    fun setGenderId(id: Int) {
        genderId = id
    }

    val birthdayString: String
        get() {
            // Formats as day/month/year in the US locale; for example, 5 March 1990 becomes
            // "05/03/1990", and a null birthday gives a fixed text.
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            return birthday?.let { formatter.format(it) } ?: "Birthday not set"
        }

    val listData: String
        get() = if (name == null) "" else "$name,"

    /**
     * The leading space lets this follow listData, as in "Anna," + " 25"; it is empty when name is
     * null.
     */
    val listAgeData: String
        get() = "${if (name == null) "" else " $age"}"

    /**
     * Shows daysAgo only when lastTime was parsed; otherwise it shows city, which may be null.
     */
    val listAdditionalData: String?
        get() = if (lastTime != null) daysAgo else city

    val perfectMatchData: String
        get() = if (name == null) "" else "$name, $age"

    val dataDate: Boolean
        get() = false
}
