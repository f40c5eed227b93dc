package com.galbeto.application

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.utils.LoadingHelper
import com.canhub.cropper.CropImageActivity
import com.draverel.repository.UserRepository
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.activities.SETTINGS_FILE
import com.galbeto.application.helpers.Methods
import com.galbeto.application.viewmodels.WAS_INITIATED
import stubserver.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.io.File
import java.time.Duration

/** The view with the id of that name. */
fun View.byId(name: String): View = findViewById(resources.getIdentifier(name, "id", context.packageName))
fun Activity.byId(name: String) = window.decorView.byId(name)

/** The first shown text view whose text contains the text. */
fun find(v: View, text: String): View? = when {
    v.visibility != View.VISIBLE -> null
    v is TextView && v.text.toString().contains(text) -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
    else -> null
}

/** The first text view, shown or not, whose text is the text. */
fun findText(v: View, text: String): TextView? = when {
    v is TextView && v.text.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
    else -> null
}

/** A tap as a finger gives it: the view takes it, or the nearest view around it that takes taps. */
fun fingerTap(v: View) {
    var target = v
    while (!target.hasOnClickListeners()) target = target.parent as View
    target.performClick()
}

/** The host's part, as Android would do it: starts activities the app asks for, and lets time pass. */
object AppHost {
    val started = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    private var application: Application? = null

    /** The server's start, and the launcher intent; each test has an application of its own. */
    fun launcherIntent(): Intent {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        if (app !== application) { StubServer.reset(); close(); application = app }
        return app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity")
    }

    /** A returning user who signed in before (the app keeps the user in its preferences), then the app's start. */
    fun signedIn(email: String, password: String = "password1"): Activity {
        launcherIntent()
        val app = RuntimeEnvironment.getApplication()
        ServerURLConstants.currentDomainName = app.assets.open(SETTINGS_FILE).reader().readText().split("//")[1]
        val done = CountDownLatch(1)
        var errors: List<ErrorModel.ErrorObject>? = null
        UserRepository.shared.login(email, password, object : NetworkCallback {
            override fun success() = done.countDown()
            override fun failure(list: List<ErrorModel.ErrorObject>) { errors = list; done.countDown() }
        })
        done.await(10, TimeUnit.SECONDS)
        check(errors == null && UserRepository.shared.currentUser != null) { "login of $email failed: $errors" }
        Methods.preferences.edit().putBoolean(WAS_INITIATED, true).commit()
        launch(launcherIntent())
        return follow() ?: error("the start opened no screen for $email")
    }

    /** Starts the activity as Android would: the one below is paused and stopped, or destroyed when it is finishing
     *  or the intent clears the task. */
    fun launch(intent: Intent): Activity {
        val clear = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        started.toList().forEach { below ->
            val activity = below.get()
            if (activity.isDestroyed) return@forEach
            if (below !in stopped) { below.pause().stop(); stopped += below }
            if (activity.isFinishing || clear) { activity.finish(); below.destroy(); started -= below }
        }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started += controller
        return controller.get()
    }

    /** The screen on top finishes: the one below receives its result and comes back, as Android would do it. */
    fun back(below: Activity, top: Activity) {
        check(top.isFinishing)
        shadowOf(below).receiveResult(top.intent, shadowOf(top).resultCode, shadowOf(top).resultIntent)
        val c = started.first { it.get() === below }
        if ((below as ComponentActivity).lifecycle.currentState != Lifecycle.State.RESUMED) c.restart().resume()
        stopped -= c
        idle()
    }

    /** A picture file, as the gallery hands one to the cropper. */
    fun photoFile(): Uri {
        val f = File.createTempFile("photo", ".png")
        val b = Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    /** The cropper that [caller] opened: the gallery gives it a picture, its crop button hands the result back. */
    fun cropFromSource(caller: Activity) {
        val crop = follow() as CropImageActivity
        val source = shadowOf(crop).peekNextStartedActivityForResult().intent
        shadowOf(crop).receiveResult(source, Activity.RESULT_OK, Intent().setData(photoFile()))
        crop.findViewById<View>(android.R.id.button1).performClick()
        back(caller, crop)
        await(10.0) { !LoadingHelper.isLoading.get() }
    }

    /** The phone turns: Android destroys the activity and builds it again from its saved state. */
    fun turn(activity: Activity): Activity {
        val c = started.first { it.get() === activity }.recreate()
        idle()
        return c.get()
    }

    /** The end of a test: the app's screens close, as when its process ends. */
    fun close() {
        started.asReversed().forEach { c ->
            val activity = c.get()
            if (!activity.isDestroyed) runCatching { if (c !in stopped) c.pause().stop(); c.destroy() }
        }
        started.clear()
        stopped.clear()
    }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the app run (its requests take real time) until it starts another activity, then starts that one. */
    fun follow(seconds: Long = 30): Activity? {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) return launch(next)
            Thread.sleep(50)
        }
        return null
    }

    /** Lets the app run for real time, as requests and their answers take it. */
    fun await(seconds: Double = 1.0, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return true
            Thread.sleep(50)
        }
        return until()
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotEmpty() -> listOf(v.text.toString())
        else -> emptyList()
    }

    fun dump(v: View, indent: String = "") {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }
}
