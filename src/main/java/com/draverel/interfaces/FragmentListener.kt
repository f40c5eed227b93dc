/*
 * Declares the navigation callbacks a fragment host supplies: opening screens, showing or hiding
 * the app bar and back button, and load or refresh notices; it also inherits changeName.
 */
package com.draverel.interfaces

import android.widget.ImageView
import com.draverel.models.Profile

interface FragmentListener : FragmentNameChangeListener {
    fun openChat()
    fun openPhotos(profileId: Int)
    /**
     * isNearby defaults to false, so callers may omit it, and imageView may be null.
     */
    fun openProfile(profileId: Int, isMine: Boolean, imageView: ImageView?, isNearby: Boolean = false)
    fun openConversation()
    fun openConversationForProfile(profile: Profile)
    fun openPerfectMatch()
    fun openProfileSettings()
    fun openSystemMessages()
    fun openMyProfile()
    fun openNearby()
    fun openNearbyFromPassChange()
    fun openRegPageFromPassChange()
    fun openChangePassword()
    fun toggleAppBarVisibility(visible: Boolean)
    fun toggleBackButtonVisibility(visible: Boolean)
    fun updateProfileData()
    fun profileListLoaded()
    fun closeBlockedUser()
}
