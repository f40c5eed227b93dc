package com.galbeto.application.views.swipeReveal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Row container of the older chat cell: its first child (the actions) lies under its last child (the content).
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
