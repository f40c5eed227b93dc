// Stand-in for androidSimpleTooltip (not served here): a text bubble with an arrow in a PopupWindow above or below its anchor.
package io.github.douglasjunior.androidSimpleTooltip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {
    fun interface OnDismissListener {
        fun onDismiss(tooltip: SimpleTooltip)
    }

    private val activity = builder.activity
    private val anchor = requireNotNull(builder.anchorView)
    /**
     * Any gravity other than TOP puts the bubble below the anchor here. The library can also place
     * it at the start, end or center.
     */
    private val above = builder.gravity == Gravity.TOP
    private val density = activity.resources.displayMetrics.density
    private val overlay = if (builder.transparentOverlay) null else Overlay(activity)
    private val popup: PopupWindow

    init {
        val text = TextView(activity).apply {
            text = builder.text
            setTextColor(builder.textColor)
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(builder.backgroundColor); cornerRadius = 4 * density }
        }
        val arrow = Arrow(activity, builder.arrowColor, above)
        val arrowSize = LinearLayout.LayoutParams((16 * density).toInt(), (8 * density).toInt()).apply { gravity = Gravity.CENTER_HORIZONTAL }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            if (above) { addView(text); addView(arrow, arrowSize) } else { addView(arrow, arrowSize); addView(text) }
            if (builder.dismissOnInsideTouch) setOnClickListener { dismiss() }
        }
        popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = builder.dismissOnOutsideTouch
            if (builder.animated) animationStyle = android.R.style.Animation_Dialog
            setOnDismissListener {
                overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
                builder.onDismissListener?.onDismiss(this@SimpleTooltip)
            }
        }
    }

    fun show() {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        overlay?.let {
            it.hole.set(location[0].toFloat(), location[1].toFloat(), (location[0] + anchor.width).toFloat(), (location[1] + anchor.height).toFloat())
            (activity.window.decorView as ViewGroup).addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (builder.dismissOnOutsideTouch) it.setOnClickListener { dismiss() }
        }
        val content = popup.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = location[0] + (anchor.width - content.measuredWidth) / 2
        val y = if (above) location[1] - content.measuredHeight else location[1] + anchor.height
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, maxOf(0, x), maxOf(0, y))
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    private class Arrow(context: Context, color: Int, private val pointsDown: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val path = Path()
            if (pointsDown) { path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h) }
            else { path.moveTo(0f, h); path.lineTo(w, h); path.lineTo(w / 2, 0f) }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class Overlay(context: Context) : View(context) {
        val hole = RectF()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }

        override fun onDraw(canvas: Canvas) {
            val path = Path()
            if (builder.highlightShape == 1) path.addRect(hole, Path.Direction.CW) else path.addOval(hole, Path.Direction.CW)
            path.fillType = Path.FillType.INVERSE_WINDING
            canvas.drawPath(path, paint)
        }
    }

    /**
     * The library's Builder accepts any Context. This one needs an Activity, because the overlay
     * is added to that activity's window decor view.
     */
    class Builder(internal val activity: Activity) {
        internal var anchorView: View? = null
        internal var text: CharSequence = ""
        internal var gravity = Gravity.BOTTOM
        internal var backgroundColor = Color.BLACK
        internal var arrowColor = Color.BLACK
        internal var textColor = Color.WHITE
        internal var animated = false
        internal var highlightShape = 0
        internal var transparentOverlay = true
        internal var dismissOnOutsideTouch = true
        internal var dismissOnInsideTouch = true
        internal var focusable = false
        internal var onDismissListener: OnDismissListener? = null

        fun anchorView(view: View) = apply { anchorView = view }
        fun text(text: String) = apply { this.text = text }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun arrowColor(color: Int) = apply { arrowColor = color }
        fun textColor(color: Int) = apply { textColor = color }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun highlightShape(shape: Int) = apply { highlightShape = shape }
        fun transparentOverlay(transparent: Boolean) = apply { transparentOverlay = transparent }
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun onDismissListener(listener: OnDismissListener) = apply { onDismissListener = listener }
        fun build() = SimpleTooltip(this)
    }
}
