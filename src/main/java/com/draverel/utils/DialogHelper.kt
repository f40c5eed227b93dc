/*
 * Builds androidx AlertDialog builders with a title, a message and optionally three buttons,
 * leaving create or show to the caller.
 */
package com.draverel.utils

import android.content.Context

class DialogHelper {
    companion object {

        /**
         * Returns null when context is null, so callers must handle a missing builder.
         */
        fun createDialog(context: Context?, title: String?, message: String?): androidx.appcompat.app.AlertDialog.Builder? {
            val alertDialogBuilder = context?.let { androidx.appcompat.app.AlertDialog.Builder(it) }
            alertDialogBuilder?.setTitle(title)
            alertDialogBuilder?.setMessage(message)

            return alertDialogBuilder
        }

        /**
         * Each button runs its matching lambda when clicked, and the dialog and button id passed
         * to the listener are ignored. A standard AlertDialog dismisses itself after any of these
         * button clicks.
         */
        fun createDialog(context: Context?, title: String?, message: String?, negativeTitle: String?, positiveTitle: String?, neutralTitle: String?, negativeAction: () -> Unit, positiveAction: () -> Unit, neutralAction: () -> Unit): androidx.appcompat.app.AlertDialog.Builder? {
            val alertDialogBuilder = context?.let { androidx.appcompat.app.AlertDialog.Builder(it) }
            alertDialogBuilder?.setTitle(title)
            alertDialogBuilder?.setMessage(message)
            alertDialogBuilder?.setPositiveButton(positiveTitle) {
                dialog, id ->
                run(positiveAction)
            }
            alertDialogBuilder?.setNegativeButton(negativeTitle) {
                dialog, id ->
                run(negativeAction)
            }
            alertDialogBuilder?.setNeutralButton(neutralTitle) {
                dialog, id ->
                run(neutralAction)
            }

            return alertDialogBuilder
        }

    }

}
