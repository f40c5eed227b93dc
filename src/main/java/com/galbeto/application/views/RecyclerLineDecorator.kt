package com.galbeto.application.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps an 8 dp gap between neighbouring items of a horizontal line.
 */
class RecyclerLineDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (8 * parent.resources.displayMetrics.density).toInt()
        }
    }
}
