package com.galbeto.application

import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.SplashActivity
import com.draverel.utils.HelperObjectsRepository
import org.junit.Assert.assertEquals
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

    /** The start reads the ad id each time: a new one takes the old one's place, and the referrer's ids stay. */
    @Test
    fun aNewAdIdKeepsTheAffiliateString() {
        // The application alone, without the splash screen, whose install request saves an affiliate string of its own.
        AppHost.launcherIntent()
        HelperObjectsRepository.shared.saveAffiliateStringAndSaveToPreferences("afid=5&profileId=42")
        HelperObjectsRepository.shared.appendAdIdToAffiliateAndSave("abc")
        HelperObjectsRepository.shared.appendAdIdToAffiliateAndSave("def")
        assertEquals("afid=5&profileId=42&gaid=def", HelperObjectsRepository.shared.affiliateString)
    }
}
