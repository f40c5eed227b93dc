package com.galbeto.application

import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherStartsSplash() {
        val activity = AppHost.launch(AppHost.launcherIntent())
        assertTrue(activity is SplashActivity)
    }

    @Test
    fun storedUserStartsInContainer() {
        assertTrue(AppHost.signedIn("tom@example.com") is ContainerActivity)
    }
}
