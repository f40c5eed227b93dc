/*
 * Backs a screen that shows lists of other members' profiles, split into tabs, for one list type.
 * attach must run first: it sets the type and builds the tab data once. currentIndex picks the
 * tab, and through it the endpoint in urls that currentUrl resolves. getProfiles requests the
 * first page, and addProfiles requests later pages by offset; both pass this view model to the
 * repository as the receiver of the result. The unlock and hotlist-delete actions go through other
 * helpers and report back through callbacks.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Profile
import com.draverel.models.SearchProfile
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseProfileViewModel
import com.galbeto.application.fragments.ProfileListFragmentType
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper

class ProfileListViewModel(application: Application) : BaseProfileViewModel(application) {

    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException, and
     * currentUrl, deleteActionEnabled, getBadgeForIndex's default argument and overlayType all
     * read it.
     */
    private lateinit var type: ProfileListFragmentType
    // Switching tabs restarts paging from the first page
    var currentIndex = 0
        set(value) {
            field = value
            pageCounter = 0
        }

    /**
     * Holds one entry per tab, in the same order as that type's list in urls. It is filled only
     * while empty, so a second attach with another type keeps the first type's tabs.
     */
    var data = listOf<ProfileListData>()

    /**
     * Maps each list type to its tab endpoints, indexed by currentIndex. WHOWANTSME and
     * PERFECTMATCHRESULT share the same pair. The NEWMEBERS tabs differ only in a category query,
     * which is why addProfiles checks for an existing "?".
     */
    private val urls = hashMapOf(
        ProfileListFragmentType.WHOWANTSME to listOf(ServerURLConstants.matches, ServerURLConstants.likedMe),
        ProfileListFragmentType.PERFECTMATCHRESULT to listOf(ServerURLConstants.matches, ServerURLConstants.likedMe),
        ProfileListFragmentType.HOTLIST to listOf(ServerURLConstants.hotlist, ServerURLConstants.hotlistMe),
        ProfileListFragmentType.PROFILEVISITORS to listOf(ServerURLConstants.visitors),
        ProfileListFragmentType.NEWMEBERS to listOf(
            ServerURLConstants.newMembers + "?category=today",
            ServerURLConstants.newMembers + "?category=yesterday",
            ServerURLConstants.newMembers + "?category=thisWeek"
        )
    )

    /**
     * Falls back to the hotlist endpoint when the type has no entry or the index is past its list.
     * For example, PROFILEVISITORS with currentIndex 1 resolves to hotlist.
     */
    private val currentUrl: String
        get() = urls[type]?.getOrNull(currentIndex) ?: ServerURLConstants.hotlist

    /**
     * Counts the pages loaded after the first one. It is reset by getProfiles and by the
     * currentIndex setter, and it sets the offset in addProfiles.
     */
    private var pageCounter = 0

    /**
     * Describes one tab: its title, a badge count that prepareData always leaves at 0, the texts
     * for an empty list, and what the empty state offers.
     */
    data class ProfileListData(
        val title: String,
        val badge: Int,
        val emptyTitle: String,
        val emptyMessage: String,
        val emptyAction: ProfileListViewModelEmptyAction
    )

    fun attach(type: ProfileListFragmentType) {
        this.type = type
        if (data.isEmpty()) {
            data = prepareData(type)
            // These two types open on their second tab, but only on the first attach. Assigning
            // through the setter also resets pageCounter.
            if (type == ProfileListFragmentType.WHOWANTSME || type == ProfileListFragmentType.HOTLIST)
                currentIndex = 1
        }
    }

    override fun getProfiles() {
        // The base implementation runs before the reset and the unpaged request for the current
        // tab.
        super.getProfiles()
        pageCounter = 0
        ProfilesRepository.shared.getProfilesRequest(currentUrl, this)
    }

    fun addProfiles() {
        // Incremented before the request, so the first call asks for offset 40, the next for 80,
        // and so on.
        pageCounter++
        LoadingHelper.startLoading()
        val url = currentUrl
        // Some URLs already carry a query string
        val separator = if (url.contains("?")) "&" else "?"
        // For example, the second page of NEWMEBERS tab 0 becomes newMembers +
        // "?category=today&offset=40", and the hotlist becomes hotlist + "?offset=40".
        ProfilesRepository.shared.getProfilesRequest(url + separator + "offset=${pageCounter * 40}", this)
    }

    /**
     * On success, reloads the current tab from its first page. On failure, calls the caller's
     * callback without passing the errors on.
     */
    fun unlockProfile(profile: SearchProfile, failureCallback: () -> Unit) {
        SuperPowerManager.shared.unlockProfile(profile, object : NetworkCallback {
            override fun success() {
                getProfiles()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                failureCallback()
            }
        })
    }

    /**
     * Wraps the caller's callback so the loading indicator is finished before the caller hears of
     * either result.
     */
    fun deleteFromHotlist(profile: Profile, callback: NetworkCallback) {
        LoadingHelper.startLoading()
        ProfilesRepository.shared.deleteProfileFromHotlist(profile.id, object:NetworkCallback{
            override fun success() {
                LoadingHelper.finishLoading()
                callback.success()
            }
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                LoadingHelper.finishLoading()
                callback.failure(errors)
            }
        })
    }

    /**
     * Deleting is offered only on the HOTLIST tab at index 0, whose endpoint is
     * ServerURLConstants.hotlist.
     */
    fun deleteActionEnabled(): Boolean {
        return type == ProfileListFragmentType.HOTLIST && currentIndex == 0
    }

    /**
     * Reads the live counters on each call rather than the badge stored in data. For example,
     * HOTLIST gives 0 at index 0 and counters.hotlist at index 1, while PROFILEVISITORS ignores
     * the index.
     */
    fun getBadgeForIndex(index: Int, pType: ProfileListFragmentType = type): Int {
        val counters = UserRepository.shared.counters
        return when (pType) {
            ProfileListFragmentType.WHOWANTSME -> if (index == 0) counters.matches else counters.whoWantsMe
            // Recurses once with WHOWANTSME, so both types show the same badges.
            ProfileListFragmentType.PERFECTMATCHRESULT -> getBadgeForIndex(index, ProfileListFragmentType.WHOWANTSME)
            ProfileListFragmentType.HOTLIST -> if (index == 1) counters.hotlist else 0
            ProfileListFragmentType.PROFILEVISITORS -> counters.visitors
            ProfileListFragmentType.NEWMEBERS -> 0
        }
    }

    /**
     * Returns as many entries as urls lists for the same type, so a tab index addresses both
     * lists. Every badge starts at 0.
     */
    private fun prepareData(pType: ProfileListFragmentType): List<ProfileListData> {
        when (pType) {
            ProfileListFragmentType.WHOWANTSME -> {
                // WHOWANTSME reuses the PERFECTMATCHRESULT tabs unchanged.
                return prepareData(ProfileListFragmentType.PERFECTMATCHRESULT)
            }
            ProfileListFragmentType.PERFECTMATCHRESULT -> {
                return listOf(
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_mutual_match),
                        0,
                        Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_match_before) +
                                "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_match_link),
                        Localizer.localize(Localizer.LocalizationKey.empty_playPerfectMatch),
                        ProfileListViewModelEmptyAction.PERFECTMATCH
                    ),
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_like_me),
                        0,
                        Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_before) +
                                "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link),
                        Localizer.localize(Localizer.LocalizationKey.empty_editYourProfile),
                        ProfileListViewModelEmptyAction.EDITPROFILE
                    )
                )
            }
            ProfileListFragmentType.HOTLIST -> {
                return listOf(
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_title),
                        0,
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_before) +
                                "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_link),
                        Localizer.localize(Localizer.LocalizationKey.empty_searchForProfiles),
                        ProfileListViewModelEmptyAction.NEARBY
                    ),
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_in),
                        0,
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_empty_before) +
                                "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link),
                        Localizer.localize(Localizer.LocalizationKey.empty_editYourProfile),
                        ProfileListViewModelEmptyAction.EDITPROFILE
                    )
                )
            }
            ProfileListFragmentType.PROFILEVISITORS -> {
                return listOf(
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_visitors_title),
                        0,
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_visitors_empty_before) +
                                "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link),
                        Localizer.localize(Localizer.LocalizationKey.empty_editYourProfile),
                        ProfileListViewModelEmptyAction.EDITPROFILE
                    )
                )
            }
            // The three day-range tabs have empty texts and NONE, so their empty state has no
            // message or action.
            ProfileListFragmentType.NEWMEBERS -> {
                return listOf(
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_new_today),
                        0, "", "",
                        ProfileListViewModelEmptyAction.NONE
                    ),
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_new_yesterday),
                        0, "", "",
                        ProfileListViewModelEmptyAction.NONE
                    ),
                    ProfileListData(
                        Localizer.localize(Localizer.LocalizationKey.member_base_list_new_inweek),
                        0, "", "",
                        ProfileListViewModelEmptyAction.NONE
                    )
                )
            }
        }
    }

    /**
     * Both WHOWANTSME and PERFECTMATCHRESULT map to WHO_LIKES_ME, and every other type maps to its
     * own overlay.
     */
    fun overlayType(): VIPOverlayHelper.OverlayType {
        return when (type) {
            ProfileListFragmentType.WHOWANTSME -> VIPOverlayHelper.OverlayType.WHO_LIKES_ME
            ProfileListFragmentType.PERFECTMATCHRESULT -> VIPOverlayHelper.OverlayType.WHO_LIKES_ME
            ProfileListFragmentType.HOTLIST -> VIPOverlayHelper.OverlayType.HOTLIST
            ProfileListFragmentType.PROFILEVISITORS -> VIPOverlayHelper.OverlayType.VISITORS
            ProfileListFragmentType.NEWMEBERS -> VIPOverlayHelper.OverlayType.NEW_MEMBERS
        }
    }
}
