/*
 * Collects the percent-delimited tokens that are meant to appear inside text. Each token is a
 * compile-time constant, so uses are inlined, and the class is internal, so it is visible only
 * within its module. The first group covers flirt and perfect-match limits. The second covers
 * username, counts, profile photo limits and the time at which limits update.
 */
package com.draverel.models

internal class PlaceholderStrings {
    companion object {
        const val maxFlirtCountPlaceholder = "%maxFlirtCount%"
        const val vipMembershipFlirtCountPlaceholder = "%vipMembershipFlirtCount%"
        const val freeMembershipFlirtCountPlaceholder = "%freeMembershipFlirtCount%"
        const val freeMembershipMaxFlirtCountPlaceholder = "%freeMembershipMaxFlirtCount%"
        const val maxPerfectMatchRatesPlaceholder = "%maxPerfectMatchRates%"
        const val freePerfectMatchRatesPlaceholder = "%freePerfectMatchRates%"

        const val usernamePlaceholder = "%username%"
        const val countPlaceholder = "%count%"
        const val profilePhotoCountPlaceholder = "%profile_photo_count%"
        const val profilePhotoMaxPlaceholder = "%profile_photo_max%"
        const val limitsUpdateTimePlaceholder = "%limitsUpdateTime%"
    }
}
