/*
 * The application entry point. At process start it sets up preferences, CodeBaseConfig,
 * registration storage, GeoManager and Firebase, then counts started activities. The count goes up
 * on each onActivityStarted and down on each onActivityStopped, so isForeground is true while any
 * activity is started. applicationContext reads the instance stored in onCreate, so it works only
 * after onCreate has run.
 */
package com.galbeto.application.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.draverel.CodeBaseConfig
import com.draverel.dataSource.RegistrationStorage
import com.draverel.managers.GeoManager
import com.galbeto.application.activities.NotificationActivity
import com.galbeto.application.helpers.Methods
import com.google.firebase.FirebaseApp
import kotlin.reflect.KClass

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        private lateinit var instance: MyApplication
        private var startedActivities = 0

        fun applicationContext(): Context = instance.applicationContext

        fun isForeground(): Boolean = startedActivities > 0
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Preferences must exist before CodeBaseConfig.init, which receives them.
        Methods.createPrefs(this)
        @Suppress("UNCHECKED_CAST")
        CodeBaseConfig.init(Methods.preferences, false, "1.7(0.2)", CodeBaseConfig.domainName, "en_GB", "en",
            NotificationActivity::class as KClass<Any>, "17002", packageName, "galbeto", "galbeto")
        // RegistrationStorage.clearData() drops every key, so it keeps its own file.
        RegistrationStorage.attachPreferences(getSharedPreferences("registrationPrefs", Context.MODE_PRIVATE))
        GeoManager.attachContext(this)
        // Library manifests aren't merged, so Firebase's init provider doesn't run: start it here.
        FirebaseApp.initializeApp(this)
        // Activities started before this registration are not counted, so it stays in onCreate.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) { startedActivities++ }
    override fun onActivityStopped(activity: Activity) { startedActivities-- }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
