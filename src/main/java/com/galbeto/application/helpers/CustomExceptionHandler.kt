package com.galbeto.application.helpers

import android.app.Activity
import android.util.Log

/**
 * Logs an uncaught exception with the screen it happened on, then hands it to the handler that was
 * installed before.
 */
class CustomExceptionHandler(private val activity: Activity) : Thread.UncaughtExceptionHandler {
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CustomExceptionHandler", "Uncaught in ${activity.javaClass.simpleName}", throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
