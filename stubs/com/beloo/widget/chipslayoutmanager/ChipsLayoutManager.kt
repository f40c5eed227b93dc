// Stand-in for ChipsLayoutManager (not served here): lays chips out left to right in wrapping rows.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class ChipsLayoutManager private constructor() : RecyclerView.LayoutManager() {
    fun interface IChildGravityResolver {
        fun getItemGravity(position: Int): Int
    }

    private var maxViewsInRow = Int.MAX_VALUE
    private var scrollingEnabled = true
    private var scrollOffset = 0
    private var contentHeight = 0

    class Builder internal constructor() {
        private val manager = ChipsLayoutManager()

        /**
         * Gravity, resolver, orientation, row strategy and last-row settings are ignored here, so
         * rows always run top-down and left-aligned; the library applies them.
         */
        fun setChildGravity(gravity: Int) = this
        fun setMaxViewsInRow(count: Int) = apply { manager.maxViewsInRow = count }
        fun setScrollingEnabled(enabled: Boolean) = apply { manager.scrollingEnabled = enabled }
        fun setGravityResolver(resolver: IChildGravityResolver) = this
        fun setOrientation(orientation: Int) = this
        fun setRowStrategy(strategy: Int) = this
        fun withLastRow(withLastRow: Boolean) = this
        fun build() = manager
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // All items are laid out and kept attached on each pass; the library lays out only those
        // in view.
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        val top = paddingTop - scrollOffset
        var y = top
        var rowHeight = 0
        var inRow = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view) + margins(view).let { it.leftMargin + it.rightMargin }
            val h = getDecoratedMeasuredHeight(view) + margins(view).let { it.topMargin + it.bottomMargin }
            if (inRow > 0 && (inRow >= maxViewsInRow || x + w > right)) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
                inRow = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = max(rowHeight, h)
            inRow++
        }
        contentHeight = y + rowHeight - top
        val clamped = min(scrollOffset, maxOffset())
        offsetChildrenVertical(scrollOffset - clamped)
        scrollOffset = clamped
    }

    private fun maxOffset() = max(0, contentHeight - (height - paddingTop - paddingBottom))

    private fun margins(view: View) = view.layoutParams as ViewGroup.MarginLayoutParams

    override fun canScrollVertically() = scrollingEnabled

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = min(max(dy, -scrollOffset), maxOffset() - scrollOffset)
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }

    companion object {
        const val HORIZONTAL = 1
        const val STRATEGY_DEFAULT = 1

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

