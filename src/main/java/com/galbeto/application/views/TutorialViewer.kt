/*
 * Shows a coach-mark tooltip anchored to a view through SimpleTooltip, with fixed bubble, arrow
 * and text colors. The companion keeps the tooltip on display in a static field. Each call
 * dismisses that one, builds a new tooltip for the anchor and shows it. The optional callback runs
 * when the new tooltip is dismissed.
 */
package com.galbeto.application.views

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

class TutorialViewer {
    companion object {
        /**
         * Shared by every call from any activity; null until the first show.
         */
        private var last: SimpleTooltip? = null
        fun show(
                activity: Activity,
                view: View,
                title: String,
                message: String,
                gravity: Int = Gravity.BOTTOM,
                callback: (() -> Unit)? = null
        ) {
            val backgroundColor = Color.parseColor("#FF6666")
            val textColor = Color.parseColor("#ffffff")

            // Dismissing the stored tooltip before building the next keeps at most one of them on
            // screen.
            last?.dismiss()
            last = SimpleTooltip.Builder(activity).anchorView(view)
                    .text(message)
                    .gravity(gravity)
                    .backgroundColor(backgroundColor)
                    .arrowColor(backgroundColor)
                    .textColor(textColor)
                    .animated(true)
                    .highlightShape(1)
                    .transparentOverlay(false)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(true)
                    .focusable(true)
                    .onDismissListener { callback?.invoke() }
                    .build()
            last?.show()
        }
    }
}
