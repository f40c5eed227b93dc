/*
 * Profile subtype used in search results that adds a photo count and a marker for the placeholder
 * made by empty(). Its getters turn the count, name, avatar and isHidden into display values.
 * photosCounter has a private setter and starts at 0.
 */
package com.draverel.models

import android.view.View

open class SearchProfile: Profile() {

    companion object {
            /**
             * Only path that sets the placeholder flag; all other fields keep their defaults.
             */
            fun empty() : SearchProfile {
                val profile = SearchProfile()
                profile.isEmptyPerfectMatchProfile = true
                return profile
            }
    }

    private var isEmptyPerfectMatchProfile: Boolean = false
    var photosCounter: Int = 0
        private set
    val isViewed: Boolean = true

    fun getAvatarLink(): String? {
        return if (avatar != null) avatar!!.url else null
    }

    fun getPhotoCounterString(): String {
        return photosCounter.toString()
    }

    /**
     * Needs two or more photos, while isShowing needs only one.
     */
    fun isPhotoCounterVisible(): Boolean {
        return photosCounter > 1
    }

    /**
     * A missing name alone marks the profile as small.
     */
    fun isSmall(): Boolean {
        return name == null
    }

    fun isEmptyPerfectMatchProfile(): Boolean {
        return isEmptyPerfectMatchProfile
    }

    /**
     * Returns a view visibility code: 0, the value of View.VISIBLE, when isHidden is true, else
     * View.GONE.
     */
    fun isVip(): Int {
        return if (isHidden) 0 else View.GONE
    }

    fun isShowing(): Boolean {
        return photosCounter > 0
    }

    public override fun toString(): String {
        return "User name: $name" + ", id: $id" + ", age: $age "
    }

}
