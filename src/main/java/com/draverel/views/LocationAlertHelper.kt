/*
 * Builds and shows location-related alert dialogs. Each public method picks localized title,
 * message and button texts, then hands them to createDialog. createDialog inflates the given
 * layout, fills its four text views and reports the tapped button to the caller as an AlertAction.
 * Messages that mention a region get it from prepareMessageWithUserRegion, which falls back to the
 * current user's stored profile area. Only noProfilesFoundDialog reads or sets the shared
 * isShowing flag.
 */
package com.draverel.views

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.TextView
import com.draverel.CodeBaseConfig
import com.draverel.R
import com.draverel.repository.UserRepository
import com.draverel.utils.CountryHelper
import com.draverel.utils.Localizer
import java.util.Locale

class LocationAlertHelper {

    companion object {

        /**
         * While this is true, noProfilesFoundDialog returns without showing anything. It lives in
         * the companion object, so every caller shares the same flag.
         */
        var isShowing = false

        fun permissionDialog(activity: Activity, callback: (AlertAction) -> Unit) {

            // The generic title and message keys are used only when supportPrefix equals one
            // specific value; every other build gets the alternate keys.
            val title = Localizer.localize(if (CodeBaseConfig.supportPrefix != "zeniors") Localizer.LocalizationKey.location_alert_allow_title_flirtfox else Localizer.LocalizationKey.location_alert_allow_title)
            val message = Localizer.localize(if (CodeBaseConfig.supportPrefix != "zeniors") Localizer.LocalizationKey.location_alert_allow_message_flirtfox else Localizer.LocalizationKey.location_alert_allow_message)

            val allowTitle = Localizer.localize(Localizer.LocalizationKey.location_alert_allow_button)
            val denyTitle = Localizer.localize(Localizer.LocalizationKey.location_alert_deny_button)


            createDialog(R.layout.alert_location_view, title, message, allowTitle, denyTitle, activity, callback)

        }

        fun deniedNearByDialog(activity: Activity, area: String?, callback: (AlertAction) -> Unit) {

            val title = Localizer.localize(Localizer.LocalizationKey.location_alert_denied_title)
            // A null area makes the message fall back to the signed-in user's profile area.
            val message = prepareMessageWithUserRegion(Localizer.LocalizationKey.location_alert_denied_message, area)


            val yes = Localizer.localize(Localizer.LocalizationKey.location_alert_denied_filter)
            val continueBtn = Localizer.localize(Localizer.LocalizationKey.continue_btn).uppercase(Locale.getDefault())

            // The filter label goes on the Allow button and the continue label on Deny, so callers
            // receive Allow when the user picks the filter.
            createDialog(R.layout.alert_location_denied_view, title, message, yes, continueBtn, activity, callback)
        }

        fun noProfilesFoundDialog(activity: Activity, area: String?, callback: (AlertAction) -> Unit) {

            if (isShowing) return
            // The flag is set before the dialog is built, so a second call made meanwhile is
            // dropped.
            isShowing = true
            val title = Localizer.localize(Localizer.LocalizationKey.location_no_profiles_found_in_city_title)
            val message = prepareMessageWithUserRegion(Localizer.LocalizationKey.location_no_profiles_found_in_city_message, area)

            val yes = Localizer.localize(Localizer.LocalizationKey.location_alert_denied_filter)
            val continueBtn = Localizer.localize(Localizer.LocalizationKey.show_all)

            createDialog(R.layout.alert_location_denied_view, title, message, yes, continueBtn, activity, callback)
        }

        fun notFoundLocationMessage(activity: Activity, country: String? = null, callback: (AlertAction) -> Unit) {

            // Starts from the network country code, or "Unknown" when the service is missing or
            // reports null.
            val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            var region = telephonyManager?.networkCountryIso ?: "Unknown"
            try {
                // Locale upper-cases the country part, so "de" becomes "DE"; if this throws, the
                // raw value is kept.
                region = Locale(Localizer.locale(), region).country
            } catch (e: Exception) {

            }

            // An explicit country argument replaces the detected code entirely.
            country?.let {
                region = it
            }

            val title = Localizer.localize(Localizer.LocalizationKey.location_alert_not_found_title)
            // The region is always non-null here, so the message shows this code and never the
            // profile-area fallback.
            val message = prepareMessageWithUserRegion(Localizer.LocalizationKey.location_alert_not_found_message, region)


            val yes = Localizer.localize(Localizer.LocalizationKey.location_alert_denied_filter)
            val continueBtn = Localizer.localize(Localizer.LocalizationKey.continue_btn)

            createDialog(R.layout.alert_location_denied_view, title, message, yes, continueBtn, activity, callback)

        }

        /**
         * Every "%s" in the localized text is replaced, not just the first. With area "Berlin" and
         * the text "No profiles in %s", the result is "No profiles in Berlin".
         */
        private fun prepareMessageWithUserRegion(key: Localizer.LocalizationKey, area: String? = null): String {
            var messageDefault = Localizer.localize(key)

            if (area != null) {
                return messageDefault.replace("%s", area)
            }

            // Get user original area and country
            val originalArea = UserRepository.shared.currentUser?.profile?.area ?: 0
            // A missing user or profile makes both lookups use id 0.
            val userCountry = UserRepository.shared.currentUser?.profile?.country ?: 0

            // Stays "Unknown" if either lookup finds nothing or throws; a found area whose name is
            // null yields an empty string instead.
            var userArea = "Unknown"
            try {
                // Get Country and Area
                CountryHelper.instance.findCountry(id = userCountry)?.let { country ->
                    CountryHelper.instance.findArea(country, originalArea)?.let { authArea ->
                        userArea = authArea.name ?: ""
                    }
                }
            } catch (exception: Exception) {

            }

            return messageDefault.replace("%s", userArea)
        }

        /**
         * The layout must contain TextViews with ids alertTitle, alertMessage, allow_button and
         * deny_button. okTitle labels the button that reports Allow, and cancelTitle labels the
         * one that reports Deny.
         */
        private fun createDialog(resId: Int, title: String, message: String, okTitle: String, cancelTitle: String, activity: Activity, callback: (AlertAction) -> Unit) {

            val builder = AlertDialog.Builder(activity)

            val inflater = activity.layoutInflater
            val dialogLayout = inflater.inflate(resId, null)

            builder.setView(dialogLayout)

            dialogLayout.findViewById<TextView>(R.id.alertTitle).text = title
            dialogLayout.findViewById<TextView>(R.id.alertMessage).text = message

            dialogLayout.findViewById<TextView>(R.id.allow_button).text = okTitle
            dialogLayout.findViewById<TextView>(R.id.deny_button).text = cancelTitle

            val dialog = builder.create()

            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialogLayout.findViewById<TextView>(R.id.allow_button).setOnClickListener {
                callback(AlertAction.Allow)
                dialog.dismiss()
            }

            dialogLayout.findViewById<TextView>(R.id.deny_button).setOnClickListener {
                callback(AlertAction.Deny)
                dialog.dismiss()
            }

            // Outside taps and the back key do not close the dialog, so tapping one of the two
            // buttons is the user's only way to dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
