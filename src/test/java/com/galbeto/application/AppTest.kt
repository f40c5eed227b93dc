package com.galbeto.application

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test of the app under its host: each test ends by closing the app's screens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun closeApp() = AppHost.close()
}
