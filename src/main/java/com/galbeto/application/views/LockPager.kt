/*
 * A ViewPager that ignores touch paging until setSwipePagingEnabled(true) is called.
 */
package com.galbeto.application.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockPager(
    context: Context, attrs: AttributeSet
) : ViewPager(context, attrs)
{
    /**
     * Starts false, so swiping is off by default. While it is off, both handlers return false, so
     * the pager neither consumes nor intercepts touches, and its children still receive them.
     */
    private var swipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setSwipePagingEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }
}
