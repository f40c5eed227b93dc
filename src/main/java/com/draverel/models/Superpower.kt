/*
 * Describes a superpower by its type string, cost and length, and derives display values from
 * them. The background color comes from matching type against the SuperpowerType values. The cost
 * and duration texts each pick one form from a "|"-separated localized string and fill in its
 * placeholder. shouldShowDuration hides the duration only for the chat type, and createTestArray
 * builds a fixed list of three sample entries.
 */
package com.draverel.models

import android.graphics.Color
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey.member_base_list_superpowers_credit
import com.draverel.utils.Localizer.LocalizationKey.member_base_list_superpowers_duration_days
import com.draverel.utils.Localizer.LocalizationKey.member_base_list_superpowers_duration_hours

class Superpower(
    val type: String = "",
    val cost: Int = 100,
    val length: Int = 1,
) {
    val backgroundColor: Int
        get() {
            return if (type == SuperpowerType.NearbyPower.value) {
                Color.parseColor("#DBEFE4")
            } else if (type == SuperpowerType.PerfectMatchPower.value) {
                Color.parseColor("#F7F7EE")
            } else if (type == SuperpowerType.ChatPower.value) {
                Color.parseColor("#DCEBF5")
            } else {
                // Any type matching none of the three SuperpowerType values, including the default
                // empty string, gets this fallback color.
                Color.parseColor("#ffffff")
            }
        }

    // Localized texts hold the singular and plural form separated by "|"
    val coinsValueText: String
        get() {
            return Localizer.localize(member_base_list_superpowers_credit)
                .replace("%count%", cost.toString())
                .split("|").let {
                    // A cost of 0 or 1 picks the first form; cost 40 picks the last, after
                    // "%count%" became "40". With no "|" both picks give the same whole string.
                    if (cost > 1) {
                        it.last()
                    } else {
                        it.first()
                    }
                }
        }

    // Whole days are shown in days, anything else in hours
    val lengthText: String
        get() {
            // Length 48 gives 2 days and the second form, 24 gives 1 day and the first form, and
            // 36 falls through to hours. Length 0 also passes this test, giving "0" days in the
            // second form.
            return if (length % 24 == 0) {
                val days = length / 24

                if (days == 1) {
                    Localizer.localize(member_base_list_superpowers_duration_days)
                        .split("|")[0]
                        .replace("%days%", days.toString())
                } else {
                    // Index 1 needs the localized text to contain at least one "|".
                    Localizer.localize(member_base_list_superpowers_duration_days)
                        .split("|")[1]
                        .replace("%days%", days.toString())
                }
            } else {
                // Only lengths not divisible by 24 reach here, so 1 uses the first form and, for
                // example, 5 uses the second.
                if (length == 1) {
                    Localizer.localize(member_base_list_superpowers_duration_hours)
                        .split("|")[0]
                        .replace("%hours%", length.toString())
                } else {
                    Localizer.localize(member_base_list_superpowers_duration_hours)
                        .split("|")[1]
                        .replace("%hours%", length.toString())
                }
            }
        }

    fun shouldShowDuration(): Boolean {
        // Every type other than the chat type, unknown ones included, shows a duration.
        return type != SuperpowerType.ChatPower.value
    }

    companion object {
        fun createTestArray(): ArrayList<Superpower> {
            val result = arrayListOf<Superpower>()
            result.add(Superpower(SuperpowerType.NearbyPower.value, 40, 1))
            result.add(Superpower(SuperpowerType.ChatPower.value, 10, 1))
            // A length of 0 shows as 0 days in lengthText.
            result.add(Superpower(SuperpowerType.PerfectMatchPower.value, 200, 0))
            return result
        }
    }
}
