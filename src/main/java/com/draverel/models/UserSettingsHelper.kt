/*
 * Backs a form of three toggles, each keyed by an id constant. For an id it supplies the caption
 * key, two localized options (1 for enabled, 0 for disabled) and the selected value. The selection
 * is seeded from the UserSettings flags at construction. saveValue writes a chosen value back to
 * those flags and to the selection map. Lookups for an unknown id return the undefined key, an
 * empty list or -1.
 */
package com.draverel.models

import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_contact_caption
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_contact_disabled
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_contact_enabled
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_group_notifications
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_sound_disabled
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_sound_enabled
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_visible_caption
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_visible_disabled
import com.draverel.utils.Localizer.LocalizationKey.member_form_settings_visible_enabled
import com.draverel.utils.toBool

class UserSettingsHelper(val settings: UserSettings?) {

    /**
     * Option texts are localized once, when the helper is built, and stored as plain strings.
     */
    private val values = hashMapOf<Int, List<Option>>(
        PROFILE_STATUS_ID to listOf(
            Option(1, localize(member_form_settings_visible_enabled)),
            Option(0, localize(member_form_settings_visible_disabled))
        ),
        CONTACT_ONLY_VIP_ID to listOf(
            Option(1, localize(member_form_settings_contact_enabled)),
            Option(0, localize(member_form_settings_contact_disabled))
        ),
        PUSH_MESSAGE_ENABLED_ID to listOf(
            Option(1, localize(member_form_settings_sound_enabled)),
            Option(0, localize(member_form_settings_sound_disabled))
        )
    )

    /**
     * A null settings seeds every id with 0, the disabled option.
     */
    private var selected = hashMapOf<Int, Int>(PROFILE_STATUS_ID to boolToInt(settings?.visible ?: false), CONTACT_ONLY_VIP_ID to boolToInt(settings?.contactVipOnly ?: false), PUSH_MESSAGE_ENABLED_ID to boolToInt(settings?.emailNotification ?: false))

    private var names = hashMapOf<Int, LocalizationKey>(PROFILE_STATUS_ID to member_form_settings_visible_caption, CONTACT_ONLY_VIP_ID to member_form_settings_contact_caption, PUSH_MESSAGE_ENABLED_ID to member_form_settings_group_notifications)

    fun getName(id: Int) = names[id] ?: LocalizationKey.undefined

    fun getOptions(id: Int) = values[id] ?: listOf()

    /**
     * -1 matches neither option value, marking an id that has no selection.
     */
    fun getSelected(id: Int) = selected[id] ?: -1

    fun saveValue(id: Int, value: Int) {
        val isSelected = value.toBool()

        when (id) {
            PROFILE_STATUS_ID -> {
                settings?.visible = isSelected
            }
            CONTACT_ONLY_VIP_ID -> {
                settings?.contactVipOnly = isSelected
            }
            PUSH_MESSAGE_ENABLED_ID -> {
                settings?.emailNotification = isSelected
            }
        }
        // Stored even for an unknown id or a null settings, so getSelected reflects the choice
        // although nothing was written to settings.
        selected[id] = value
    }

    private fun boolToInt(value: Boolean): Int {
        return if (value) 1 else 0
    }
}
