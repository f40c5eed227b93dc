/*
 * Waits 200 ms in the caller's coroutine, then refreshes the container's top bar views on the UI
 * thread.
 */
package com.galbeto.application.activities

import kotlinx.coroutines.delay

internal suspend fun ContainerActivity.refreshTopViewsAfterDelay() {
    delay(200)
    runOnUiThread {
        updateTopViewsVisibility()
    }
}
