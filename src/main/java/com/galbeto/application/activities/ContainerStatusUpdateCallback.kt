/*
 * Status-poll callback: a success refreshes the container's profile data on the UI thread, and a
 * failure is ignored without showing its message.
 */
package com.galbeto.application.activities

import com.draverel.interfaces.ViewModelNetworkCallback

internal class ContainerStatusUpdateCallback(private val activity: ContainerActivity) :
    ViewModelNetworkCallback {
    override fun requestSuccess() {
        activity.runOnUiThread { activity.setProfileDataToDrawerViews() }
    }

    override fun requestFailed(message: String) {
    }
}
