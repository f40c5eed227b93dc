/*
 * Routes navigation requests to whichever screen handler is currently registered, through one
 * process-wide instance held in the companion object. A host calls setListener to install a
 * fragment listener and a navigation listener. After that, every overridden method hands its
 * arguments to one of the two. The profile, conversation, chat and toolbar calls go to the
 * fragment listener, and the coin, list, settings, sharing and logout calls go to the navigation
 * listener. A missing listener turns a call into a no-op, and an Exception thrown by the listener
 * is logged and swallowed rather than reaching the caller.
 */
package com.galbeto.application.helpers

import android.util.Log
import android.widget.ImageView
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.NavigationListener
import com.draverel.models.Profile

/**
 * Forwards every call to the injected [FragmentListener] and [NavigationListener]
 */
class Router : FragmentListener, NavigationListener {

    /**
     * Receives the profile, conversation, photo, chat, app-bar and name-change calls; while null,
     * those calls do nothing.
     */
    private var fragmentListener: FragmentListener? = null
    /**
     * Receives the coin purchase, list, settings, share, FAQ, support and logout calls; while
     * null, those calls do nothing.
     */
    private var navigationListener: NavigationListener? = null

    /**
     * Injects the listeners
     * @param fragmentListener injects the [FragmentListener]
     * @param navigationListener injects the [NavigationListener]
     */
    fun setListener(fragmentListener: FragmentListener?, navigationListener: NavigationListener?) {
        // Both fields are overwritten on every call, so passing null for one listener detaches it
        // even if it was set before; calls made before the first setListener are silently dropped.
        this.fragmentListener = fragmentListener
        this.navigationListener = navigationListener
    }

    /**
     * The image view is passed through untouched and may be null; the listener decides what to do
     * with it.
     */
    override fun openProfile(profileId: Int, isMine: Boolean, imageView: ImageView?, isNearby: Boolean) {
        try {
            // The safe call skips the listener when none is set, so the caller cannot tell whether
            // the request was handled.
            fragmentListener?.openProfile(profileId, isMine, imageView, isNearby)
        } catch (ex: Exception) {
            // Only Exception subclasses are caught, so an Error raised by the listener still
            // propagates; when the exception has no message the log text is "ER".
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }

    }

    override fun openConversation() {
        try {
            fragmentListener?.openConversation()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * The profile object is forwarded as the same reference the caller passed in.
     */
    override fun openConversationForProfile(profile: Profile) {
        try {
            fragmentListener?.openConversationForProfile(profile)
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openPhotos(profileId: Int) {
        try {
            fragmentListener?.openPhotos(profileId)
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openProfileSettings() {
        try {
            fragmentListener?.openProfileSettings()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun profileListLoaded() {
        try {
            fragmentListener?.profileListLoaded()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openChangePassword() {
        try {
            fragmentListener?.openChangePassword()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openSystemMessages() {
        try {
            fragmentListener?.openSystemMessages()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openNearbyFromPassChange() {
        try {
            fragmentListener?.openNearbyFromPassChange()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openRegPageFromPassChange() {
        try {
            fragmentListener?.openRegPageFromPassChange()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openMyProfile() {
        try {
            fragmentListener?.openMyProfile()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openNearby() {
        try {
            fragmentListener?.openNearby()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openPerfectMatch() {
        try {
            fragmentListener?.openPerfectMatch()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openChat() {
        try {
            fragmentListener?.openChat()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun updateProfileData() {
        try {
            fragmentListener?.updateProfileData()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * The flag is handed on unchanged; the listener decides what visible means for the back
     * button.
     */
    override fun toggleBackButtonVisibility(visible: Boolean) {
        try {
            fragmentListener?.toggleBackButtonVisibility(visible)
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun toggleAppBarVisibility(visible: Boolean) {
        try {
            fragmentListener?.toggleAppBarVisibility(visible)
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun closeBlockedUser() {
        try {
            fragmentListener?.closeBlockedUser()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * The new name string goes to the listener as given, with no trimming or empty check here.
     */
    override fun changeName(name: String) {
        try {
            fragmentListener?.changeName(name)
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * From here down, each method forwards to the navigation listener instead, with the same null
     * skipping and logging as the fragment calls above.
     */
    override fun openCoinPurchase() {
        try {
            navigationListener?.openCoinPurchase()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openPerfectMatchResult() {
        try {
            navigationListener?.openPerfectMatchResult()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openWhoWantsMe() {
        try {
            navigationListener?.openWhoWantsMe()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openVisitors() {
        try {
            navigationListener?.openVisitors()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openHotlist() {
        try {
            navigationListener?.openHotlist()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openNewMembers() {
        try {
            navigationListener?.openNewMembers()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openProfileEdit() {
        try {
            navigationListener?.openProfileEdit()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openSettings() {
        try {
            navigationListener?.openSettings()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * Sharing is handled entirely by the navigation listener; this method adds nothing but the
     * null skip and the catch.
     */
    override fun share() {
        try {
            navigationListener?.share()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openSuperpowers() {
        try {
            navigationListener?.openSuperpowers()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openFAQ() {
        try {
            navigationListener?.openFAQ()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    override fun openSupport() {
        try {
            navigationListener?.openSupport()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    /**
     * Logging out is forwarded like any other navigation call, so an exception from the listener
     * is logged and the caller carries on as if it succeeded.
     */
    override fun logout() {
        try {
            navigationListener?.logout()
        } catch (ex: Exception) {
            Log.e("MEMORY Exception", ex.message ?: "ER")
        }
    }

    companion object {
        /**
         * Created once, the first time the companion object is used, and shared by every caller;
         * its listeners stay whatever setListener last set.
         */
        val shared = Router()
    }

}
