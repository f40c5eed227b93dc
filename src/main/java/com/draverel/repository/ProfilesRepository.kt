/*
 * Keeps in-memory state about other members: the paged search list, the selected full profile, the
 * intro profile, the perfect-match profile and the mutual flag. The loading requests fill this
 * state in their RepositoryCallback parse block, which runs before the caller's success(), so
 * callers can read the fields from success(). The profiles list is locked on itself for clearing,
 * appending and removing. The other fields are plain vars without locking.
 */
package com.draverel.repository

import com.draverel.base.RepositoryCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.PerfectMatchGameCallback
import com.draverel.models.FullProfileResponseModel
import com.draverel.models.IntroProfileResponseModel
import com.draverel.models.RateModel
import com.draverel.models.SearchProfile
import com.draverel.models.SearchProfileResponseModel
import com.draverel.models.SingleProfileResponseModel
import com.draverel.services.ApiService
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Holds the loaded member lists and the selected member, and makes the calls on other members'
 * profiles. Form requests send the member as "id".
 */
class ProfilesRepository : BaseRepository() {

    companion object {
        val shared = ProfilesRepository()
    }

    val gson = Gson()

    /**
     * Pages from getProfilesRequest are appended here until clearProfiles.
     */
    val profiles = ArrayList<SearchProfile>()

    /**
     * The list that profile browsing steps through: the loaded profiles.
     */
    val listProfiles: ArrayList<SearchProfile>
        get() = profiles

    /**
     * clearProfiles and updateProfilesListAfterBlock leave this index as it is.
     */
    var selectedProfileIndex = 0
    var selectedProfile: FullProfileResponseModel.FullUser? = null
    var introProfile: FullProfileResponseModel.FullUser? = null
    var perfectMatchProfile: SearchProfile? = null
    var isMutualProfile = false

    fun clearProfiles() {
        // OkHttp callbacks run on background threads, so clearing takes the same lock as appending
        // a page.
        synchronized(profiles) { profiles.clear() }
    }

    fun getProfilesRequest(url: String, callback: NetworkCallback) {
        ApiService.get(url, NetworkHelper.getBaseGetHeaders(), RepositoryCallback(callback) {
            // A first page (no offset, or offset 0) replaces the list, so a first page asked for twice doesn't show
            // its members twice.
            synchronized(profiles) {
                // For example, "&offset=20" or "?offset=05" matches and the page is appended.
                // "?offset=0", "?offset=00" and a URL without an offset clear the list first.
                // "&pageoffset=3" also clears, because the pattern needs ? or & right before
                // "offset".
                if (!Regex("[?&]offset=0*[1-9]").containsMatchIn(url)) profiles.clear()
                // The clear and the append sit in one lock, so other list users never see a
                // half-added page.
                profiles.addAll(gson.fromJson(bodyString, SearchProfileResponseModel::class.java).getProfiles())
            }
        })
    }

    fun getProfileData(id: Int?, callback: NetworkCallback) {
        ApiService.get("${ServerURLConstants.profile}?id=$id", NetworkHelper.getBaseGetHeaders(), RepositoryCallback(callback) {
            selectedProfile = gson.fromJson(bodyString, FullProfileResponseModel::class.java).getFullUserModel()
        })
    }

    fun getIntroProfileData(profileId: String, callback: NetworkCallback) {
        // This call sends the tokenless headers, not the base ones. The reply fills introProfile
        // and leaves selectedProfile alone.
        ApiService.get("${ServerURLConstants.introProfile}?profileId=$profileId", NetworkHelper.getTokenlessHeader(), RepositoryCallback(callback) {
            introProfile = gson.fromJson(bodyString, IntroProfileResponseModel::class.java).fullUserData
        })
    }

    fun addProfileToHotlist(id: Int?, callback: NetworkCallback) {
        ApiService.post(ServerURLConstants.hotlist, hashMapOf("id" to id), NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    fun deleteProfileFromHotlist(id: Int?, callback: NetworkCallback) {
        // Delete sends the id in a JSON string body. With a null id, org.json's put removes the
        // key, so the body becomes {}.
        ApiService.delete(ServerURLConstants.hotlist, JSONObject().put("id", id).toString(), NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    fun requestDescription(id: Int?, callback: NetworkCallback) {
        ApiService.post(ServerURLConstants.requestDescription, hashMapOf("id" to id), NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    /**
     * rating is "YES" or "NO"; the reply's data.mutual sets isMutualProfile.
     */
    fun rateProfile(id: Int?, rating: String, callback: NetworkCallback) {
        // A reply without response or mutual gives false, so a true from an earlier rating never
        // carries over. Because this runs in the parse block, the rate count changes only on a 2xx
        // reply.
        ApiService.post(ServerURLConstants.perfectMatch, hashMapOf("id" to id, "rating" to rating), NetworkHelper.getBaseHeaders(), RepositoryCallback(callback) {
            isMutualProfile = gson.fromJson(bodyString, RateModel::class.java).response?.mutual ?: false
            UserRepository.shared.setRateCount()
        })
    }

    fun blockProfile(id: Int?, callback: NetworkCallback) {
        ApiService.post(ServerURLConstants.block, hashMapOf("id" to id), NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    fun reportProfile(id: Int?, reasonId: Int, description: String, callback: NetworkCallback) {
        val params = hashMapOf("id" to id, "reasonId" to reasonId, "description" to description)
        ApiService.post(ServerURLConstants.report, params, NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    /**
     * Drops the reported and blocked members from the loaded profiles.
     */
    fun updateProfilesListAfterBlock() {
        // reportedProfileIds holds text ids, so each member id is turned into a string before the
        // lookup. A null list removes nothing.
        val reportedIds = UserRepository.shared.reportedProfileIds ?: arrayListOf()
        synchronized(profiles) { profiles.removeAll { reportedIds.contains("${it.id}") } }
    }

    fun getPerfectMatchProfile(callback: NetworkCallback) {
        ApiService.get(ServerURLConstants.perfectMatch, NetworkHelper.getBaseGetHeaders(), RepositoryCallback(callback) {
            perfectMatchProfile = gson.fromJson(bodyString, SingleProfileResponseModel::class.java).profile
        })
    }

    /**
     * The next stack of the game goes to success(profiles); the no-argument success is not called.
     */
    fun getPerfectMatchProfiles(callback: PerfectMatchGameCallback) {
        // The stack goes straight to the caller and is not stored, so profiles and
        // perfectMatchProfile stay as they were. Overriding onSuccess also skips the parse block.
        ApiService.get(ServerURLConstants.perfectMatchGameStack, NetworkHelper.getBaseGetHeaders(), object : RepositoryCallback(callback) {
            override fun onSuccess() {
                callback.success(gson.fromJson(bodyString, SearchProfileResponseModel::class.java).getProfiles())
            }
        })
    }
}
