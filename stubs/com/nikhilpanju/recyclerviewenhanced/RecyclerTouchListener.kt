// Stand-in for RecyclerViewEnhanced's RecyclerTouchListener (not served here): row taps and swipe-to-reveal options.
package com.nikhilpanju.recyclerviewenhanced

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Unlike the library, this stub has no long-click listener and no views that fade while swiping.
 * Rows only report taps, independent-view taps and swipe-option clicks.
 */
class RecyclerTouchListener(activity: Activity, private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {
    interface OnRowClickListener {
        fun onRowClicked(position: Int)
        fun onIndependentViewClicked(independentViewID: Int, position: Int)
    }

    fun interface OnSwipeOptionsClickListener {
        fun onSwipeOptionClicked(viewID: Int, position: Int)
    }

    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var independentViews = intArrayOf()
    private var optionViews = intArrayOf()
    private var rowClickListener: OnRowClickListener? = null
    private var optionsClickListener: OnSwipeOptionsClickListener? = null
    private var swipeable = false
    private var foregroundId = 0
    private var backgroundId = 0

    private var downX = 0f
    private var downY = 0f
    private var downRow: View? = null
    private var moved = false
    private var startTranslation = 0f
    private var openRow: View? = null

    fun setIndependentViews(vararg viewIds: Int) = apply { independentViews = viewIds }

    fun setClickable(listener: OnRowClickListener) = apply { rowClickListener = listener }

    fun setSwipeable(value: Boolean) = apply { swipeable = value }

    fun setSwipeOptionViews(vararg viewIds: Int) = apply { optionViews = viewIds }

    fun setSwipeable(foregroundID: Int, backgroundID: Int, listener: OnSwipeOptionsClickListener) = apply {
        swipeable = true
        foregroundId = foregroundID
        backgroundId = backgroundID
        optionsClickListener = listener
    }

    private fun View.foreground(): View? = findViewById(foregroundId)

    private fun View.revealWidth(): Float = findViewById<View>(backgroundId)?.width?.toFloat() ?: 0f

    private fun View.hit(viewId: Int, x: Float, y: Float): Boolean {
        val target = findViewById<View>(viewId) ?: return false
        if (!target.isShown) return false
        val rect = Rect()
        target.getDrawingRect(rect)
        recyclerView.offsetDescendantRectToMyCoords(target, rect)
        return rect.contains(x.toInt(), y.toInt())
    }

    private fun settle(row: View, open: Boolean) {
        row.foreground()?.animate()?.translationX(if (open) -row.revealWidth() else 0f)?.setDuration(150)?.start()
        openRow = if (open) row else null
    }

    private fun tap(row: View, x: Float, y: Float) {
        val position = recyclerView.getChildAdapterPosition(row)
        if (position == RecyclerView.NO_POSITION) return
        val open = openRow
        if (open != null) {
            if (open == row) optionViews.firstOrNull { row.hit(it, x, y) }?.let { optionsClickListener?.onSwipeOptionClicked(it, position) }
            settle(open, false)
            return
        }
        val listener = rowClickListener ?: return
        val independent = independentViews.firstOrNull { row.hit(it, x, y) }
        if (independent != null) listener.onIndependentViewClicked(independent, position) else listener.onRowClicked(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                downRow = rv.findChildViewUnder(e.x, e.y)
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (abs(dx) > touchSlop || abs(e.y - downY) > touchSlop) moved = true
                val foreground = downRow?.foreground()
                if (swipeable && foreground != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    openRow?.takeIf { it != downRow }?.let { settle(it, false) }
                    startTranslation = foreground.translationX
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> if (!moved) downRow?.let { tap(it, e.x, e.y) }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val row = downRow ?: return
        val foreground = row.foreground() ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> foreground.translationX = min(0f, max(-row.revealWidth(), startTranslation + e.x - downX))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                settle(row, -foreground.translationX > row.revealWidth() / 2)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
