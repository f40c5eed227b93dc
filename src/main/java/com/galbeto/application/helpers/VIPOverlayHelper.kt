/*
 * Builds the upsell and limit overlay dialog for one OverlayType. A helper is constructed with a
 * context, the type and, optionally, a selected profile, a profile count or an extra action. It
 * reads the current user from UserRepository once, at construction. create() first runs
 * prepareDataFromType, which fills the private text, image and layout fields. It picks localized
 * strings by type, the user's VIP role and gender, then hands those fields to one of two dialog
 * classes, chosen by OverlayType.isNewDesign. Many localized strings hold variants separated by
 * "|" and placeholders such as %username%, and both are resolved here before the dialog sees the
 * text.
 */
package com.galbeto.application.helpers

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.draverel.models.Profile
import com.draverel.models.SuperpowerType
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.views.overlays.VipOverlayDialog
import com.galbeto.application.views.overlays.VipOverlayNewDesignDialog
import java.util.HashMap

/**
 * Each instance builds overlays of a single type, fixed at construction. The mutable fields below
 * are working state that prepareDataFromType overwrites, so they only hold meaningful values after
 * create() has run it.
 */
class VIPOverlayHelper  {

    /**
     * Every overlay the helper can build. BANNER and NOTIFICATION have no branch in
     * prepareDataFromType, so they still produce a dialog, but one built only from the defaults.
     */
    enum class OverlayType {
        SEARCH,
        HOTLIST,
        VISITORS,
        WHO_LIKES_ME,
        NEW_MEMBERS,
        VIP_ONLY,
        PAGING_LIMITED,
        FORBIDDEN_FLIRT,
        LIMITED_FLIRT,
        COUNTDOWN_FLIRT,
        COUNTDOWN_CHAT,
        COUNTDOWN_RATING,
        HOW_FLIRTS_WORK,
        BLOCKED_FLIRT,
        RESPONSE_BLOCKED,
        RESPONSE_LIMITED,
        READ_NOW,
        BLURRED_ADDITIONAL_PHOTOS,
        BANNER,
        NOTIFICATION,
        NEARBY_PROMO,
        PERFECTMACTH_PROMO,
        CHAT_PROMO;

        companion object {
            /**
             * Decides which dialog class create() uses. It returns true for the three promo types,
             * which get the coin-price layout. Every other type, BANNER and NOTIFICATION included,
             * returns false and goes to VipOverlayDialog.
             */
            fun isNewDesign(type: OverlayType): Boolean {
                return type == NEARBY_PROMO ||
                        type == PERFECTMACTH_PROMO ||
                        type == CHAT_PROMO
            }
        }
    }

    /**
     * Every drawable lookup goes through context?., so a null context leaves imageDrawable null
     * instead of throwing, and the dialogs receive that null as is.
     */
    var context: Context? = null

    /**
     * Assigned by each constructor and never changed, so one helper always builds the same kind of
     * overlay.
     */
    val type: OverlayType
    /**
     * Texts start empty and are filled by prepareDataFromType; a type whose branch does not set
     * one keeps the empty string.
     */
    private var headerText: String = ""
    private var descriptionText: String = ""
    private var okButtonText: String = ""
    private var cancelButtonText: String = ""
    private var altText: String = ""
    /**
     * altText, coinText and coinValue are set only by the promo branches and read only by the
     * new-design dialog.
     */
    private var coinText: String = ""
    private var coinValue: String = ""

    /**
     * Background colour behind the image in the new-design dialog; it stays light gray unless a
     * promo branch parses its own colour.
     */
    private var imageBG = Color.LTGRAY
    private var imageDrawable: Drawable? = null
    private var isFullWidth: Boolean = false
    private var shouldDisplayTime: Boolean = false
    /**
     * Unlike the flags reset at the top of prepareDataFromType, this one is only ever set to true
     * by branches. The exception is HOW_FLIRTS_WORK, which assigns it from the VIP check.
     */
    private var shouldHideActivate: Boolean = false
    private var displayButtonsInRow: Boolean = false
    private var shouldFit: Boolean = false
    /**
     * Neither cancelable nor isBackGroundTransparent is reassigned in this class, so every
     * old-design dialog receives true for both.
     */
    private var cancelable: Boolean = true
    private var isBackGroundTransparent: Boolean = true

    /**
     * Read once when the helper is constructed, and every VIP-role and own-gender check below uses
     * this value. A null user takes the non-VIP branches and the non-male text variants.
     */
    private var user: UserResponseModel.UserModel? = UserRepository.shared.currentUser
    /**
     * Only the Profile constructor sets this. LIMITED_FLIRT and RESPONSE_LIMITED read its gender
     * and name; without it they use the female text and an empty name.
     */
    private var selectedProfile: Profile? = null

    /**
     * Count that picks singular or plural text variants and fills count placeholders. It defaults
     * to 1, so the singular variant is used when no count is given.
     */
    private var profiles: Int = 1
    /**
     * Forwarded only to VipOverlayDialog; the promo types, which use the new-design dialog, never
     * pass it on.
     */
    private var additionalAction: (() -> Unit)? = null


    constructor(context: Context?, type: OverlayType) {
        this.context = context
        this.type = type
    }

    /**
     * Use this form for overlays about another member, so the gender and %username% substitutions
     * have a profile to read.
     */
    constructor(context: Context?, type: OverlayType, profile: Profile) {
        this.context = context
        this.type = type
        this.selectedProfile = profile
    }

    constructor(context: Context?, type: OverlayType, profiles: Int) {
        this.context = context
        this.type = type
        this.profiles = profiles
    }

    /**
     * Pairs a count with an action that create() passes to the old-design dialog.
     */
    constructor(context: Context?, type: OverlayType, profiles: Int, additionalAction:  () -> Unit) {
        this.context = context
        this.type = type
        this.profiles = profiles
        this.additionalAction = additionalAction
    }

    /**
     * Recomputes all texts on every call, so each call returns a new AlertDialog built from
     * current localized strings but from the user captured at construction. The new-design branch
     * gets alt and coin texts plus the image colour. The other branch gets the layout flags,
     * cancelability and the extra action. Showing the dialog is left to the caller.
     */
    fun create(): AlertDialog {
        // Must run before the dialog constructors below read the fields; otherwise they would
        // receive empty strings and default flags.
        prepareDataFromType()

        return if (OverlayType.isNewDesign(type)) {
            VipOverlayNewDesignDialog(
                context,
                type,
                headerText,
                descriptionText,
                altText,
                coinText,
                coinValue,
                cancelButtonText,
                imageDrawable,
                imageBG
            ).create()
        } else {
            VipOverlayDialog(
                context,
                type,
                headerText,
                descriptionText,
                cancelButtonText,
                imageDrawable,
                displayButtonsInRow,
                isFullWidth,
                shouldDisplayTime,
                shouldHideActivate,
                shouldFit,
                cancelable,
                isBackGroundTransparent,
                additionalAction
            ).create()
        }
    }

    /**
     * Fills the fields for type. Placeholders are replaced with String.replace, which changes
     * every occurrence and leaves the text untouched when the placeholder is absent. Splitting on
     * "|" then indexing throws IndexOutOfBoundsException when a variant is missing, unless a catch
     * is present.
     */
    private fun prepareDataFromType() {

        // Defaults come first. These five fields are reset on every call, so a branch that sets
        // none of them gets the standard skip button and a stacked, not full-width layout with no
        // timer.
        okButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_search_text)
        cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_skip)
        displayButtonsInRow = false
        isFullWidth = false
        shouldDisplayTime = false

        when (type) {
            OverlayType.SEARCH -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_search_title)
                descriptionText = Localizer.localize(Localizer.LocalizationKey.overlay_search_text)
                imageDrawable = context?.getDrawable(R.drawable.search)
            }
            // The count is substituted before the split, so whichever variant is chosen already
            // has %hotlist% filled in.
            OverlayType.HOTLIST -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_hotlist_title)
                    .replace("%hotlist%", profiles.toString())
                    .split("|")
                    .let {
                        // With three or more variants the header uses index 0 for one profile,
                        // index 1 for other counts below 5 (including zero or negative), and index
                        // 2 from 5 up. For example, profiles = 3 on "a|b|c" gives "b", and
                        // profiles = 7 gives "c". With fewer variants it is index 0 for one and
                        // index 1 otherwise.
                        if (it.size > 2)
                            if (profiles < 5 && profiles != 1)
                                it[1]
                            else if (profiles == 1)
                                it[0]
                            else
                                it[2]
                        else if (profiles == 1)
                            it[0]
                        else
                            it[1]
                    }

                // The description uses different bounds from the header: index 0 for one, index 1
                // below 6, index 2 from 6 up. If only two variants exist, reading index 2 throws
                // and the catch returns index 1. For example, profiles = 5 picks index 1 here
                // while the header picked index 2.
                descriptionText = Localizer.localize(Localizer.LocalizationKey.overlay_hotlist_text)
                    .split("|").let {
                        if (profiles == 1)
                            it[0]
                        else if (profiles < 6)
                            it[1]
                        else
                            try {
                                it[2]
                            } catch (e: Exception) {
                                it[1]
                            }

                    }
                imageDrawable = context?.getDrawable(R.drawable.hotlist)
            }
            // Same selection rules as HOTLIST, with %visitors% as the count placeholder in the
            // header.
            OverlayType.VISITORS -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_visitors_title)
                    .replace("%visitors%", profiles.toString())
                    .split("|")
                    .let {
                        if (it.size > 2)
                            (
                                if (profiles < 5 && profiles != 1)
                                    it[1]
                                else if (profiles == 1)
                                    it[0]
                                else
                                    it[2])
                        else
                        if (profiles == 1)
                            it[0]
                        else
                            it[1]
                    }

                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_visitors_text)
                        .split("|").let {
                            if (profiles == 1)
                                it[0]
                            else if (profiles < 6)
                                it[1]
                            else
                                try {
                                    it[2]
                                } catch (e: Exception) {
                                    it[1]
                                }

                        }
                imageDrawable = context?.getDrawable(R.drawable.visitors)
            }
            // Reuses the perfect-match keys. The header has only a singular and a plural variant,
            // and %d is replaced ignoring case after the variant is chosen, so only that part is
            // touched.
            OverlayType.WHO_LIKES_ME -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_perfect_match_title)
                        .split("|")
                        .let {
                            if (profiles == 1)
                                it[0].replace("%d", profiles.toString(), true)
                            else
                                it[1].replace("%d", profiles.toString(), true)
                        }

                // Same index rules and two-variant fallback as the HOTLIST description.
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_perfect_match_text)
                        .split("|").let {
                            if (profiles == 1)
                                it[0]
                            else if (profiles < 6)
                                it[1]
                            else
                                try {
                                    it[2]
                                } catch (e: Exception) {
                                    it[1]
                                }

                        }
                imageDrawable = context?.getDrawable(R.drawable.new_members)
            }
            OverlayType.NEW_MEMBERS -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_newmembers_title)
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_newmembers_text)
                imageDrawable = context?.getDrawable(R.drawable.new_members)
            }
            OverlayType.VIP_ONLY -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_vip_only_title)
                descriptionText = Localizer.localize(Localizer.LocalizationKey.overlay_vip_only_text)
                isFullWidth = true
                imageDrawable = context?.getDrawable(R.drawable.settings)
            }
            OverlayType.PAGING_LIMITED -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_paginator_limit_title)
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_paginator_limit_text)
                imageDrawable = context?.getDrawable(R.drawable.new_members)
            }
            // Uses the male mismatch text with no gender check. It swaps the skip button for a
            // close button and hides the activate button.
            OverlayType.FORBIDDEN_FLIRT -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_chat_mismatch_title)
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_chat_mismatch_male)
                cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_close)
                imageDrawable = context?.getDrawable(R.drawable.blocked)
                shouldHideActivate = true
            }
            OverlayType.LIMITED_FLIRT -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_chat_filter_title)
                // A genderId of 1 selects the male text; anything else, including no selected
                // profile, selects the female one.
                val isMale = selectedProfile?.genderId == 1
                descriptionText =
                    if (isMale)
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_filter_male)
                    else
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_filter_female)

                // The name is filled after the variant is chosen; with no selected profile it
                // becomes an empty string.
                descriptionText =
                    descriptionText.replace("%username%", selectedProfile?.name ?: "")

                imageDrawable = context?.getDrawable(R.drawable.contact)
            }
            //CB&M
            OverlayType.COUNTDOWN_FLIRT -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_cbm_countdown_title)
                // Here gender comes from the current user, not from the selected profile as in the
                // chat branches.
                val isMale = user?.profile?.genderId == 1

                // VIP users see only the gender variant of the countdown text, with
                // %limitsUpdateTime% set to the literal "06:00". Free users see that same text, a
                // space, then the free text with %vipMembershipFlirtCount% set to the literal
                // "30".
                descriptionText = if (user != null && user!!.isVIPRole) {
                    prepareDescriptionText(
                        Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                        isMale,
                        Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                        hashMapOf("%limitsUpdateTime%" to "06:00")
                    )

                } else {
                    "${
                        prepareDescriptionText(
                            Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                            isMale,
                            Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                            hashMapOf("%limitsUpdateTime%" to "06:00")
                        )
                    } ${
                        Localizer.localize(Localizer.LocalizationKey.overlay_cbm_countdown_free)
                            .replace("%vipMembershipFlirtCount%", "30")
                    }"
                }
                // Repeats the VIP check from above, so VIP users get a close button and no
                // activate button, matching their description.
                if (user != null && user!!.isVIPRole) {
                    cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_close)
                    shouldHideActivate = true
                }
                imageDrawable = context?.getDrawable(R.drawable.countdown)
                // Enables the timer display in the old-design dialog; all three countdown types
                // set it.
                shouldDisplayTime = true
            }
            // Same steps and localization keys as COUNTDOWN_FLIRT, so both types produce identical
            // text.
            OverlayType.COUNTDOWN_CHAT -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_cbm_countdown_title)

                val isMale = user?.profile?.genderId == 1

                descriptionText = if (user != null && user!!.isVIPRole) {
                    prepareDescriptionText(
                        Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                        isMale,
                        Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                        hashMapOf("%limitsUpdateTime%" to "06:00")
                    )

                } else {
                    "${
                        prepareDescriptionText(
                            Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                            isMale,
                            Localizer.LocalizationKey.overlay_cbm_countdown_vip,
                            hashMapOf("%limitsUpdateTime%" to "06:00")
                        )
                    } ${
                        Localizer.localize(Localizer.LocalizationKey.overlay_cbm_countdown_free)
                            .replace("%vipMembershipFlirtCount%", "30")
                    }"
                }
                if (user != null && user!!.isVIPRole) {
                    cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_close)
                    shouldHideActivate = true
                }
                imageDrawable = context?.getDrawable(R.drawable.countdown)
                shouldDisplayTime = true
            }
            // Same structure with the perfect-match countdown keys; the free part fills
            // %vipPerfectMatchRates% with the literal "40".
            OverlayType.COUNTDOWN_RATING -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_perfect_match_countdown_title)

                val isMale = user?.profile?.genderId == 1

                descriptionText = if (user != null && user!!.isVIPRole) {
                    prepareDescriptionText(
                        Localizer.LocalizationKey.overlay_perfect_match_countdown_vip,
                        isMale,
                        Localizer.LocalizationKey.overlay_perfect_match_countdown_vip,
                        hashMapOf("%limitsUpdateTime%" to "06:00")
                    )

                } else {
                    "${
                        prepareDescriptionText(
                            Localizer.LocalizationKey.overlay_perfect_match_countdown_vip,
                            isMale,
                            Localizer.LocalizationKey.overlay_perfect_match_countdown_vip,
                            hashMapOf("%limitsUpdateTime%" to "06:00")
                        )
                    } ${
                        Localizer.localize(Localizer.LocalizationKey.overlay_perfect_match_countdown_free)
                            .replace("%vipPerfectMatchRates%", "40")
                    }"
                }
                if (user != null && user!!.isVIPRole) {
                    cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_close)
                    shouldHideActivate = true
                }
                imageDrawable = context?.getDrawable(R.drawable.countdown)
                shouldDisplayTime = true
            }
            OverlayType.HOW_FLIRTS_WORK -> {
                // Both variants fill their count placeholders from the user's own status values.
                // The free variant also adds the fixed VIP figures "30" and "40".
                val status = user?.status
                if (user != null && user!!.isVIPRole) {
                    headerText =
                        Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_vip_title)
                    // Two parts separated by a blank line, the second with %limitsUpdateTime% set
                    // to "06:00".
                    descriptionText =
                        "${
                            Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_vip_text1)
                                .replace(
                                    "%vipMembershipFlirtCount%",
                                    status?.maxFlirtCount.toString()
                                )
                                .replace(
                                    "%vipPerfectMatchRates%",
                                    status?.maxPerfectMatchRates.toString()
                                )
                        }\n\n${
                            Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_vip_text2)
                                .replace(
                                    "%limitsUpdateTime%",
                                    "06:00"
                                )
                        }"
                } else {
                    headerText =
                        Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_free_title)
                    // Five parts. Text2 and text3 are joined with nothing between them, and the
                    // other parts are separated by blank lines.
                    descriptionText =
                        "${
                            Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_free_text1)
                                .replace(
                                    "%freeMembershipFlirtCount%",
                                    status?.maxFlirtCount.toString()
                                )
                                .replace(
                                    "%freePerfectMatchRates%",
                                    status?.maxPerfectMatchRates.toString()
                                )
                        }\n\n${
                            Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_free_text2)
                                .replace(
                                    "%limitsUpdateTime%",
                                    "06:00"
                                )
                        }${Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_free_text3)}\n\n${
                            Localizer
                                .localize(Localizer.LocalizationKey.overlay_cbm_howto_free_text4)
                                .replace(
                                    "%vipMembershipFlirtCount%",
                                    "30"
                                )
                                .replace(
                                    "%vipPerfectMatchRates%",
                                    "40"
                                )
                        }\n\n${
                            Localizer
                                .localize(Localizer.LocalizationKey.overlay_cbm_howto_free_text5)
                        }"
                }
                // Buttons sit side by side. VIP users get the activate button hidden, and no
                // branch here sets an image, so imageDrawable keeps its value, null on a first
                // call.
                okButtonText =
                    Localizer.localize(Localizer.LocalizationKey.promo_becomevip_title)
                cancelButtonText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_cbm_howto_close)
                shouldHideActivate =
                    user != null && user!!.isVIPRole
                displayButtonsInRow = true
            }
            OverlayType.BLOCKED_FLIRT -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_get_more_flirts_title)
                // Text1 and text2 are joined directly; only text2 has its
                // %vipMembershipFlirtCount% placeholder filled, with "30".
                descriptionText =
                    "${
                        Localizer.localize(Localizer.LocalizationKey.overlay_get_more_flirts_text1)
                    }${
                        Localizer.localize(Localizer.LocalizationKey.overlay_get_more_flirts_text2)
                            .replace("%vipMembershipFlirtCount%", "30")
                    }"
                okButtonText =
                    Localizer.localize(Localizer.LocalizationKey.member_base_profile_counter_expired_flirt)
                cancelButtonText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_cbm_expired_close)
                imageDrawable = context?.getDrawable(R.drawable.expired)
                // shouldFit is set only in this branch, so no other old-design overlay receives
                // true for it.
                shouldFit = true
                isFullWidth = false
            }
            OverlayType.RESPONSE_BLOCKED -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_chat_blocked_title)
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_chat_blocked_text)
                imageDrawable = context?.getDrawable(R.drawable.reply_blocked)
            }
            OverlayType.RESPONSE_LIMITED -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.overlay_chat_limited_title)
                // For VIP users the male text keeps its first "|" part and the female text its
                // second, after %username% and %count% (literal "3") are filled. The VIP female
                // text must therefore contain a "|", since index 1 is read without a catch. Free
                // texts are used whole.
                descriptionText = if (user != null && user!!.isVIPRole) {
                    val isMale = selectedProfile?.genderId == 1
                    if (isMale) {
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_limited_vip_male)
                            .replace("%username%", selectedProfile?.name ?: "")
                            .replace("%count%", "3")
                            .split("|")[0]
                    } else {
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_limited_vip_female)
                            .replace("%username%", selectedProfile?.name ?: "")
                            .replace("%count%", "3")
                            .split("|")[1]
                    }
                } else {
                    val isMale = selectedProfile?.genderId == 1
                    if (isMale) {
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_limited_free_male)
                            .replace("%username%", selectedProfile?.name ?: "")
                            .replace("%count%", "3")
                    } else {
                        Localizer.localize(Localizer.LocalizationKey.overlay_chat_limited_free_female)
                            .replace("%username%", selectedProfile?.name ?: "")
                            .replace("%count%", "3")
                    }
                }

                // Same VIP-only close button and hidden activate button as in the countdown
                // branches.
                if (user != null && user!!.isVIPRole) {
                    cancelButtonText = Localizer.localize(Localizer.LocalizationKey.overlay_close)
                    shouldHideActivate = true
                }
                imageDrawable = context?.getDrawable(R.drawable.reply)
            }
            OverlayType.BLURRED_ADDITIONAL_PHOTOS -> {
                headerText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_blocked_photo_title)
                descriptionText =
                    Localizer.localize(Localizer.LocalizationKey.overlay_blocked_photo_text)
                imageDrawable = context?.getDrawable(R.drawable.photos)
                // BLURRED_ADDITIONAL_PHOTOS, READ_NOW and VIP_ONLY are the only types that ask for
                // a full-width layout.
                isFullWidth = true
            }
            OverlayType.READ_NOW -> {
                headerText = Localizer.localize(Localizer.LocalizationKey.member_form_chat_read_now)
                descriptionText = Localizer.localize(Localizer.LocalizationKey.overlay_read_now_text)
                imageDrawable = context?.getDrawable(R.drawable.read_now)
                isFullWidth = true
            }
            OverlayType.NEARBY_PROMO -> {
                headerText  = Localizer.localize(Localizer.LocalizationKey.nearby_promo_header)
                descriptionText = Localizer.localize(Localizer.LocalizationKey.nearby_promo_description)
                // altText and coinValue come from the superpower record for this type, so the
                // shown duration and price follow SuperPowerManager rather than localization.
                altText = SuperPowerManager.shared
                    .getSuperpower(SuperpowerType.NearbyPower).lengthText
                coinText  = Localizer.localize(Localizer.LocalizationKey.nearby_promo_buy)
                coinValue = SuperPowerManager.shared
                    .getSuperpower(SuperpowerType.NearbyPower).coinsValueText
                imageDrawable = context?.getDrawable(R.drawable.vip_nearby)
                // Each promo type parses its own background colour for the image area; the light
                // gray default is used only by the old-design types.
                imageBG = Color.parseColor("#d7f0e4")
            }
            OverlayType.PERFECTMACTH_PROMO -> {
                headerText  = Localizer.localize(Localizer.LocalizationKey.pfm_promo_header)
                descriptionText = Localizer.localize(Localizer.LocalizationKey.pfm_promo_description)
                altText = SuperPowerManager.shared
                    .getSuperpower(SuperpowerType.PerfectMatchPower).lengthText
                coinText  = Localizer.localize(Localizer.LocalizationKey.member_base_list_superpowers_button)
                coinValue = SuperPowerManager.shared
                    .getSuperpower(SuperpowerType.PerfectMatchPower).coinsValueText
                imageDrawable = context?.getDrawable(R.drawable.vip_perfectmatch)
                imageBG = Color.parseColor("#f7f7ed")
            }
            OverlayType.CHAT_PROMO -> {
                // The description is gendered by the current user and has no placeholder
                // replacements, since the map is empty.
                val isMale = user?.profile?.genderId == 1
                headerText  = Localizer.localize(Localizer.LocalizationKey.chat_promo_header)
                descriptionText = prepareDescriptionText(
                    Localizer.LocalizationKey.chat_promo_description,
                    isMale,
                    Localizer.LocalizationKey.chat_promo_description,
                    hashMapOf()
                )
                // Cleared explicitly, so the chat promo always shows no duration text.
                altText = ""
                coinText  = Localizer.localize(Localizer.LocalizationKey.member_base_list_superpowers_button)
                coinValue = SuperPowerManager.shared
                    .getSuperpower(SuperpowerType.ChatPower).coinsValueText
                imageDrawable = context?.getDrawable(R.drawable.vip_chat)
                imageBG = Color.parseColor("#d3e8f4")
            }
            else -> {}
        }
    }

    // Picks the male (first) or female (second) "|"-separated variant of the text,
    // falls back to the whole fallback text, then applies the placeholder replacements.
    private fun prepareDescriptionText(
        primaryKey: Localizer.LocalizationKey,
        isMale: Boolean,
        defaultKey: Localizer.LocalizationKey,
        replaceValues: HashMap<String, String>
    ): String {

        // The {1} and {2} markers are removed before splitting. For example, "Hi {1}sir|Hi
        // {2}madam" becomes "Hi sir|Hi madam", giving "Hi sir" for male and "Hi madam" otherwise.
        // Text without "|" is returned whole for a male; for a female, index 1 throws and the
        // catch uses the default text.
        var descriptionText = try {
            Localizer.localize(primaryKey)
                .replace("{1}", "")
                .replace("{2}", "")
                .split("|")[if (isMale) 0 else 1]
        } catch (e: Exception) {
            // The fallback has its markers removed but is not split, so all of its variants appear
            // together in the result.
            Localizer.localize(defaultKey)
                .replace("{1}", "")
                .replace("{2}", "")
        }

        // Each key in the map is replaced everywhere in the chosen text, looked up from the map's
        // own key set. An empty map returns the text unchanged.
        replaceValues.keys.forEach { key ->
            descriptionText = descriptionText.replace(key, replaceValues[key]!!)
        }

        return descriptionText
    }
}
