package com.galbeto.application.helpers

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.draverel.utils.HelperObjectsRepository
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts Play in-app updates and picks immediate or flexible from the configured priority and how
 * stale the installed version is.
 */
class ApplicationUpdateManager : InstallStateUpdatedListener {

    /**
     * Must match the code checked in onActivityResult. The host activity has to forward its
     * results here.
     */
    private val MY_REQUEST_CODE = 500
    private var appUpdateManager: AppUpdateManager
    private var parentActivity: Activity
    /**
     * Type of the last started flow, which onResume and onActivityResult branch on.
     */
    private var currentType = AppUpdateType.FLEXIBLE
    /**
     * Replaced on every checkUpdate. It is invoked unless an immediate flow is started: when no
     * update is available or allowed, a flexible flow starts, the priority matches none of 1 to 5,
     * or the info request fails.
     */
    private lateinit var completionAction: (() -> Unit)

    constructor(activity: Activity) {
        parentActivity = activity
        appUpdateManager = AppUpdateManagerFactory.create(parentActivity)
    }

    //MARK: - Public methods

    fun checkUpdate(action : () -> Unit) {
        completionAction = action

        // Chooses the update type from the availability and the configured priority.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // A null appOptions leaves the priority null, so it falls to completionAction. A
                // null staleness counts as 0 days. For example, priority 4 with 7 stale days goes
                // immediate, and with 3 days it goes flexible.
                if (HelperObjectsRepository.shared.appOptions?.updatePriority == 5) {
                    // High priority : force immediate update.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else completionAction()
                } else if (HelperObjectsRepository.shared.appOptions?.updatePriority == 4) {
                    // Immediate once the installed version is at least 5 days stale, flexible otherwise.
                    if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    } else completionAction()
                } else if (HelperObjectsRepository.shared.appOptions?.updatePriority == 3) {
                    // Immediate once the installed version is at least 30 days stale, flexible otherwise.
                    if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 30 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    } else completionAction()
                } else if (HelperObjectsRepository.shared.appOptions?.updatePriority == 2) {
                    // Immediate once the installed version is at least 90 days stale, flexible otherwise.
                    if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 90 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    } else completionAction()
                } else if (HelperObjectsRepository.shared.appOptions?.updatePriority == 1) {
                    // Low priority : flexible update.
                    startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                } else {
                    completionAction()
                }
            } else {
                completionAction()
            }
        }

        // If the update info cannot be fetched, the caller continues as if no update existed.
        appUpdateManager.appUpdateInfo.addOnFailureListener {
            completionAction()
        }

        // Listen for install state updates.
        appUpdateManager.registerListener(this)
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, type: Int) {
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, type, parentActivity, MY_REQUEST_CODE)
        // Recorded so the next onResume checks the state that belongs to this flow type.
        currentType = type
        if (type == AppUpdateType.FLEXIBLE) completionAction()
    }

    // Checks that the update is not stalled during 'onResume()'.
    fun onResume() {
        // Re-reads the update state on each resume, so a finished flexible download or a running
        // immediate update is picked up even without a state callback.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (currentType == AppUpdateType.FLEXIBLE) {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // Download finished: install the update.
                    flexibleUpdateDownloadCompleted()
                }
            } else if (currentType == AppUpdateType.IMMEDIATE) {
                // Restarting the immediate flow brings back the update screen for an update
                // already under way.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("ERROR", "Update flow failed! Result code: $resultCode")

                // An immediate update that was cancelled or failed is resumed right away.
                if (currentType == AppUpdateType.IMMEDIATE) {
                    // onResume restarts the immediate flow only if the update is still in
                    // progress.
                    onResume()
                }
            }
        }
    }

    //MARK: - Special methods

    /* Completes a downloaded flexible update. */
    private fun flexibleUpdateDownloadCompleted() {
        // completeUpdate installs the downloaded update and restarts the app.
        appUpdateManager.completeUpdate()
    }

    //MARK: - LifeCycle

    fun onDestroy() {
        // Pairs with registerListener in checkUpdate. Without it, install-state callbacks keep
        // reaching this manager after the activity is gone.
        appUpdateManager.unregisterListener(this)
    }

    //MARK: - Listener

    override fun onStateUpdate(state: InstallState) {
        // Receives callbacks through the registration in checkUpdate. A finished flexible download
        // is installed here without waiting for onResume.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            /* The flexible update download is complete, install it. */
            flexibleUpdateDownloadCompleted()
        }
    }
}
