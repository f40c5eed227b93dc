/*
 * Steps a VIP user through a chain of review dialogs and records in shared preferences once the
 * chain ends. checkAndShow requires a known geo status, the VIP role and no earlier 'not now'.
 * showViewForCurrentStage then opens an AppReviewAlert for currentStage, and its callback advances
 * the stage, branches on Deny or stops. Allow on Chooser leads to Positive and then Google. Deny
 * on Chooser leads to Negative, whose Allow sends the typed text as a support message before
 * NegativeFinish.
 */
package com.galbeto.application.helpers

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.draverel.interfaces.NetworkCallback
import com.draverel.managers.GeoManager
import com.draverel.managers.GeoManagerStatus
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.views.AppReviewAlert
import com.galbeto.application.views.AppReviewDialogAction

class AppReviewHelper(private val activity: Activity) {

    private var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    /**
     * Kept only in memory, so a 'not now' silences this helper instance alone, while isShown
     * survives restarts.
     */
    private var notNow = false

    /**
     * Once true, neither checkAndShow nor showViewForCurrentStage opens any dialog again.
     */
    private var isShown: Boolean
        get() {
            return preferences.getBoolean(AppReviewHelperKEY, false)
        }
        set(value) {
            preferences.edit().putBoolean(AppReviewHelperKEY, value).apply()
        }

    /**
     * Changed by the dialog callbacks; NotNow puts it back to Chooser so a later pass starts over.
     */
    private var currentStage: AppReviewStage = AppReviewStage.Chooser

    fun checkAndShow() {
        // A missing current user counts as non-VIP.
        val isVIP = UserRepository.shared.currentUser?.isVIPRole ?: false

        if (GeoManager.shared.status != GeoManagerStatus.Unknown && isVIP && !notNow) {
            if (!isShown) {
                showViewForCurrentStage()
            }
        }
    }

    private fun showViewForCurrentStage() {

        // Checked again because the callbacks call this method after changing state.
        if (!isShown && !notNow) {
            AppReviewAlert(activity, currentStage) { action, value ->
                when (action) {
                    AppReviewDialogAction.Allow -> {
                        showNextDialog(value)
                    }
                    AppReviewDialogAction.Deny -> {
                        when (currentStage) {
                            AppReviewStage.Chooser -> {
                                currentStage = AppReviewStage.Negative
                                showViewForCurrentStage()
                            }
                            AppReviewStage.Negative,
                            AppReviewStage.Positive,
                            AppReviewStage.NegativeFinish -> {
                                isShown = true
                            }
                            else -> {
                                // Only Deny on Google reaches this branch: it sets notNow and
                                // leaves isShown false.
                                notNow = true
                            }
                        }
                    }
                    AppReviewDialogAction.NotNow -> {
                        currentStage = AppReviewStage.Chooser
                        notNow = true
                    }
                }
            }
        }
    }

    private fun showNextDialog(value: String?) {
        when (currentStage) {
            AppReviewStage.Chooser -> {
                currentStage = AppReviewStage.Positive
                showViewForCurrentStage()
            }
            AppReviewStage.Negative -> {
                // Feedback goes out before the stage moves on; a null or empty value sends
                // nothing.
                sendFeedback(value)
                currentStage = AppReviewStage.NegativeFinish
                showViewForCurrentStage()
            }
            AppReviewStage.Positive -> {
                currentStage = AppReviewStage.Google
                showViewForCurrentStage()
            }
            AppReviewStage.Google -> {
                isShown = true
            }
            AppReviewStage.NegativeFinish -> {
                isShown = true
            }
            else -> {}
        }

    }

    private fun sendFeedback(feedback: String?) {
        if (feedback != null && feedback.isNotEmpty()) {
            UserRepository.shared.sendSupport(getSubject(), feedback, callback = object : NetworkCallback {
                override fun success() {
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                }
            })
        }
    }

    private fun getSubject(): String {
        val currentUser = UserRepository.shared.currentUser
        // A missing user or profile puts the text null into the id and name slots.
        return "${ServerURLConstants.currentDomainName} / user_id: ${currentUser?.profile?.id} / username: ${currentUser?.profile?.name}/ topic: feedback"
    }
}
