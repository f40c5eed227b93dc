package com.galbeto.application

import com.galbeto.application.activities.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherStartsSplash() {
        val activity = AppHost.launch(AppHost.launcherIntent())
        assertTrue(activity is SplashActivity)
    }
}
