package com.galbeto.application

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README): the stub server, then the manifest's launcher activity, then every activity the app
 * itself starts, as Android would; prints each screen and writes target/screenshots/<n>-<Activity>.png.
 * Surefire's default includes skip it:  mvn -q test -Dtest=LaunchApp [-Dlaunch.seconds=10]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val seconds = System.getProperty("launch.seconds", "10").toLong()
        var activity = AppHost.launch(AppHost.launcherIntent())
        var n = 0
        while (true) {
            AppHost.await(3.0)  // requests and their answers take real time
            println("== Screen ${++n}: ${activity.javaClass.name}")
            AppHost.dump(activity.window.decorView)
            println("Screenshot: ${AppHost.screenshot(activity, "$n-${activity.javaClass.simpleName}").absolutePath}")
            activity = AppHost.follow(seconds) ?: break
        }
    }
}
