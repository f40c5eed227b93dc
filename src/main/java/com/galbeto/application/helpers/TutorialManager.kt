/*
 * Walks the user through a fixed sequence of tips, one at a time, each anchored on a view that the
 * listener supplies. A position into the index-sorted tip list moves forward in each viewer's
 * completion block. That block asks the listener to change screens when the next tip has a
 * different parent, then calls showTip again. A saved flag decides whether the sequence starts on
 * its own.
 */
package com.galbeto.application.helpers

import android.preference.PreferenceManager
import com.draverel.utils.Localizer
import com.galbeto.application.views.TutorialViewer

class TutorialManager(private val listener: TutorialManagerListener) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(listener.tutorialManagerActivity())
    /**
     * Sorted by index, the order is NearbyTip1 through ChatTip2 (indices 0 to 5), then NearbyTip3
     * (index 6).
     */
    private val tutorials = TutorialTip.values().sortedBy { it.index }
    /**
     * A missing or false flag gives -1, which getOrNull turns into null, so showTip does nothing
     * until clearTips runs.
     */
    private var current = if(!preferences.getBoolean("NEED_TO_SHOW_TUTORIALS", false)) -1 else 0

    private fun titleForTip(tip: TutorialTip): String {

        return when(tip){
            TutorialTip.NearbyTip1 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_nearby_title) + " (1/7)"
            }
            TutorialTip.NearbyTip2 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_nearby_title) + " " +
                        Localizer.localize(Localizer.LocalizationKey.tutorial_filter) + " (2/7)"
            }
            TutorialTip.PerfectMatchTip1 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_title) + " (3/7)"
            }
            TutorialTip.PerfectMatchTip2 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_title) + " (4/7)"
            }
            TutorialTip.ChatTip1 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_chat) + " (5/7)"
            }
            TutorialTip.ChatTip2 -> {
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_chat) + " (6/7)"
            }
            else -> {
                // Only NearbyTip3 reaches this branch, and as the last tip after sorting it gets
                // the side-menu title.
                Localizer.localize(Localizer.LocalizationKey.tutorial_side_menu) + " (7/7)"
            }
        }
    }

    fun showTip() {
        // This local shadows the position field; inside the lambda, this.current is the field.
        val current = this.tutorials.getOrNull(current)

        if (current != null) {

            // The flag is cleared as soon as a tip shows, so a later manager starts at -1.
            preferences.edit().putBoolean("NEED_TO_SHOW_TUTORIALS", false).apply()

                    TutorialViewer.show(listener.tutorialManagerActivity(),
                            listener.tutorialManagerViewForTip(current),
                            titleForTip(current),
                            Localizer.localize(current.name),
                            current.gravity) {

                        this.current += 1

                        // Switch screens when the next tip belongs to a different parent
                        val next = tutorials.getOrNull(this.current)
                        // For example, after ChatTip2 (Chat) comes NearbyTip3 (Nearby), so the
                        // screen switches first. After the last tip the position is 7, next is
                        // null, and the recursion stops.
                        if (next != null && current.parent != next.parent) {
                                listener.tutorialSwitchToScreen(next.parent)
                        }

                        showTip()
                    }
        }
    }

    /**
     * Restarts from the first tip whatever the saved flag holds, and shows Nearby first because
     * NearbyTip1 belongs there.
     */
    fun clearTips(){
        current = 0

        listener.tutorialSwitchToScreen(TutorialParent.Nearby)

        showTip()
    }
}
