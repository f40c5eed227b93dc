// Stand-in for CardStackView (not served here): a swipeable stack of the adapter's cards.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Only Left and Right exist here, while the library also has Top and Bottom.
 */
enum class Direction { Left, Right }

enum class Duration(val duration: Int) { Normal(200) }

enum class StackFrom { Bottom }

interface CardStackListener {
    fun onCardDragging(direction: Direction?, ratio: Float)
    fun onCardSwiped(direction: Direction?)
    /**
     * This stub never calls onCardRewound, because it has no rewind, unlike the library.
     */
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}

class SwipeAnimationSetting private constructor(val direction: Direction, val duration: Int, val interpolator: Interpolator) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = AccelerateInterpolator()

        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}

class CardStackLayoutManager(context: Context?, private val listener: CardStackListener) : RecyclerView.LayoutManager() {
    var topPosition = 0
    private var appeared = -1
    private var stackFrom: StackFrom? = null
    private var directions: List<Direction> = Direction.values().toList()
    internal var swipeSetting = SwipeAnimationSetting.Builder().build()
    private val stackOffset = 8 * (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density

    internal val topView: View? get() = findViewByPosition(topPosition)

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom }

    fun setDirections(directions: List<Direction>) { this.directions = directions }

    fun setSwipeAnimationSetting(setting: SwipeAnimationSetting) { swipeSetting = setting }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        topPosition = min(topPosition, state.itemCount)
        for (position in min(topPosition + VISIBLE_COUNT, state.itemCount) - 1 downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val depth = position - topPosition
            view.translationX = 0f
            view.rotation = 0f
            view.translationY = if (stackFrom == StackFrom.Bottom) depth * stackOffset else 0f
            view.scaleX = 1f - depth * 0.04f
            view.scaleY = view.scaleX
        }
        if (state.didStructureChange() || appeared != topPosition) notifyAppeared()
    }

    private fun notifyAppeared() {
        val view = topView ?: return
        appeared = topPosition
        listener.onCardAppeared(view, topPosition)
    }

    internal fun swipe(direction: Direction) {
        if (topPosition >= itemCount) return
        listener.onCardDisappeared(topView, topPosition)
        topPosition++
        listener.onCardSwiped(direction)
        notifyAppeared()
        requestLayout()
    }

    internal fun drag(dx: Float) {
        val view = topView ?: return
        view.translationX = dx
        view.rotation = 20f * dx / width
        listener.onCardDragging(if (dx < 0) Direction.Left else Direction.Right, min(abs(dx) * 2 / width, 1f))
    }

    internal fun release(dx: Float) {
        val view = topView ?: return
        val direction = if (dx < 0) Direction.Left else Direction.Right
        val animator = view.animate().setDuration(swipeSetting.duration.toLong())
            .setInterpolator(swipeSetting.interpolator)
        if (abs(dx) > width / 4f && direction in directions) {
            animator.translationX(1.5f * width * (if (dx < 0) -1 else 1)).withEndAction { swipe(direction) }.start()
        } else {
            animator.translationX(0f).rotation(0f).start()
            listener.onCardCanceled()
        }
    }

    private companion object {
        const val VISIBLE_COUNT = 3
    }
}

class CardStackView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() {
            (layoutManager as? CardStackLayoutManager)?.topPosition = 0
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(observer)
        adapter?.registerAdapterDataObserver(observer)
        super.setAdapter(adapter)
    }

    /**
     * Unlike the library, which animates the top card off screen with the swipe setting's duration
     * and interpolator, this stub drops the card at once. Only a released drag animates.
     */
    fun swipe() {
        val manager = layoutManager as? CardStackLayoutManager ?: return
        manager.swipe(manager.swipeSetting.direction)
    }

    private fun startsDrag(e: MotionEvent) =
        abs(e.x - downX) > touchSlop && abs(e.x - downX) > abs(e.y - downY)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (layoutManager !is CardStackLayoutManager) return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y; dragging = false }
            MotionEvent.ACTION_MOVE -> if (!dragging) dragging = startsDrag(e)
        }
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y; dragging = false; return manager.topView != null }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) dragging = startsDrag(e)
                if (dragging) manager.drag(e.x - downX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                manager.release(if (e.actionMasked == MotionEvent.ACTION_UP) e.x - downX else 0f)
            }
        }
        return true
    }
}
