package com.galbeto.application.base

import android.widget.ImageView
import com.draverel.models.SearchProfile
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.VIPOverlayHelper

/**
 * Base of the screens that list or show other members and open their profiles through Router.
 */
abstract class BaseProfileFragment : BaseFragment() {

    fun openProfile(profile: SearchProfile, imageView: ImageView, isNearby: Boolean = false) {
        Router.shared.openProfile(profile.id, false, imageView, isNearby)
    }

    fun openProfileChat(profileId: Int) {
        Router.shared.openProfile(profileId, false, null, false)
    }

    /**
     * Opens a visible profile; a hidden one shows the VIP overlay of the list it was picked in.
     */
    fun handleProfileSelection(profile: SearchProfile, fragmentClass: Class<*>, count: Int = 1) {
        if (!profile.isHidden) {
            Router.shared.openProfile(profile.id, false, null, false)
            return
        }
        val type = when (fragmentClass.simpleName) {
            "HotlistFragment" -> VIPOverlayHelper.OverlayType.HOTLIST
            "VisitorsFragment" -> VIPOverlayHelper.OverlayType.VISITORS
            "NewMembersFragment" -> VIPOverlayHelper.OverlayType.NEW_MEMBERS
            else -> VIPOverlayHelper.OverlayType.WHO_LIKES_ME
        }
        VIPOverlayHelper(requireContext(), type, count).create().show()
    }
}
