/*
 * Carries a localized template string with the values for its percent-delimited tokens; callers
 * set localizedString and any values, then call replace, which rewrites localizedString in place.
 * Every token field starts with a default, fixed numbers or a time for the limits and empty text
 * for the rest, so an unset token becomes that default. The number and profile fields are not read
 * in this class.
 */
package com.draverel.models

class LocalizationObject {
    var number: Int = 0
    lateinit var localizedString: String
    lateinit var username: String
    lateinit var count: String
    lateinit var profilePhotoCount: String
    lateinit var profilePhotoMax: String
    lateinit var limitsUpdateTime: String
    lateinit var freeMembershipFlirtCount: String
    lateinit var freePerfectMatchRates: String
    lateinit var vipMembershipFlirtCount: String
    lateinit var freeMembershipMaxFlirtCount: String
    lateinit var maxFlirtCount: String
    lateinit var maxPerfectMatchRates: String
    var profile: Profile? = null

    /**
     * Assigns every lateinit field, so none throws when read before a caller sets it.
     */
    init {
        username = ""
        count = ""
        profilePhotoCount = ""
        profilePhotoMax = ""
        limitsUpdateTime = "06:00"
        freeMembershipFlirtCount = "10"
        freePerfectMatchRates = "15"
        vipMembershipFlirtCount = "30"
        freeMembershipMaxFlirtCount = "40"
        // Left empty, so these two tokens drop out of the text unless a caller sets them.
        maxFlirtCount = ""
        maxPerfectMatchRates = ""
        localizedString = ""
    }

    /**
     * Replaces every occurrence of each token found, e.g. "Hi %username%, %count% left" with
     * username "x1" and count "3" becomes "Hi x1, 3 left". Tokens are handled in this order, so a
     * value that itself holds a later token, such as a username containing %count%, has that token
     * replaced too.
     */
    fun replace() {
        if (localizedString.contains("%username%")) {
            localizedString = localizedString.replace("%username%", username)
        }
        if (localizedString.contains("%count%")) {
            localizedString = localizedString.replace("%count%", count)
        }
        if (localizedString.contains("%profile_photo_count%")) {
            localizedString = localizedString.replace("%profile_photo_count%", profilePhotoCount)
        }
        if (localizedString.contains("%profile_photo_max%")) {
            localizedString = localizedString.replace("%profile_photo_max%", profilePhotoMax)
        }
        if (localizedString.contains("%limitsUpdateTime%")) {
            localizedString = localizedString.replace("%limitsUpdateTime%", limitsUpdateTime)
        }
        if (localizedString.contains("%freeMembershipFlirtCount%")) {
            localizedString = localizedString.replace("%freeMembershipFlirtCount%", freeMembershipFlirtCount)
        }
        if (localizedString.contains("%freePerfectMatchRates%")) {
            localizedString = localizedString.replace("%freePerfectMatchRates%", freePerfectMatchRates)
        }
        if (localizedString.contains("%vipMembershipFlirtCount%")) {
            localizedString = localizedString.replace("%vipMembershipFlirtCount%", vipMembershipFlirtCount)
        }
        if (localizedString.contains("%freeMembershipMaxFlirtCount%")) {
            localizedString = localizedString.replace("%freeMembershipMaxFlirtCount%", freeMembershipMaxFlirtCount)
        }
        if (localizedString.contains("%maxFlirtCount%")) {
            localizedString = localizedString.replace("%maxFlirtCount%", maxFlirtCount)
        }
        if (localizedString.contains("%maxPerfectMatchRates%")) {
            localizedString = localizedString.replace("%maxPerfectMatchRates%", maxPerfectMatchRates)
        }
    }
}
