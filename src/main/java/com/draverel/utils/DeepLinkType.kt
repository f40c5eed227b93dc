/*
 * Maps a Uri path to one of the app's deep-link destinations and carries a profile id parsed from
 * the query. init must run first because it resets profileId; the two check methods then overwrite
 * it.
 */
package com.draverel.utils

import android.net.Uri

enum class DeepLinkType {
    Messages,
    MessageShow,
    Hotlist,
    WhoLikesMe,
    PerfectMatch,
    Newtoday,
    Visitors,
    Payment,
    ProfilePhotos,
    ProfileSettings,
    OtherProfileDetail,
    ProfileMe,
    Support,
    SetNewPassword,
    Unknowed;
    companion object {
        private const val chat = "/chat/"
        private const val messageshow = "/chat/"
        private const val hotlist = "/list/in-hotlist"
        private const val wholikesme = "/list/like-me"
        private const val perfectmatch = "/list/mutual"
        private const val newtoday = "/list/new-today"
        private const val visitors = "/list/visitors"
        private const val payment = "/payment/"
        private const val profilephotos = "/profile/photos"
        private const val profilesettings = "/profile/settings"
        private const val otherprofiledetail = "/profile/show"
        private const val profileme = "/profile/me"
        private const val support = "/support/"
        private const val setnewpassword = "/profile/password"

        /**
         * Returns the shared enum constant itself, so two links of the same type yield the same
         * object.
         */
        fun init(uri:Uri): DeepLinkType {
            // Paths are compared exactly, so "/list/visitors/" with a trailing slash gives
            // Unknowed; a "/chat/" path becomes MessageShow only when conversationId is present.
            val type = if(uri.path == messageshow){
                if(uri.getQueryParameter("conversationId")!=null) MessageShow else Messages
            }else{
                when(uri.path){
                   messageshow -> Messages
                    chat -> Messages
                   hotlist -> Hotlist
                    wholikesme -> WhoLikesMe
                    perfectmatch -> PerfectMatch
                    newtoday -> Newtoday
                    visitors-> Visitors
                    payment -> Payment
                    profilephotos -> ProfilePhotos
                    otherprofiledetail -> OtherProfileDetail
                    profilesettings -> ProfileSettings
                    profileme -> ProfileMe
                    support -> Support
                    setnewpassword -> SetNewPassword
                    else ->Unknowed
                }
            }
            type.profileId = -1
            return type
        }

    }
    /**
     * Held on the shared enum constant; init resets it for each new link. -1 means none was
     * parsed.
     */
    var profileId:Int = -1

    /**
     * A missing or non-numeric value, such as profileId=abc, leaves profileId unchanged, because
     * toInt throws and the exception is swallowed.
     */
    fun checkUriForProfileId(uri:Uri){
       val  id = uri.getQueryParameter("profileId")
        id?.let{
            try {
                profileId = it.toInt()
            }catch (e:Exception){
            }
        }

    }
    /**
     * Same parsing as checkUriForProfileId but from al_prof, writing the same field, so whichever
     * check runs last sets the result.
     */
    fun checkUriForChatProfileId(uri:Uri){
        val id = uri.getQueryParameter("al_prof")
        id?.let{
            try {
                profileId = it.toInt()
            }catch (e:Exception){
            }

        }

    }


}
