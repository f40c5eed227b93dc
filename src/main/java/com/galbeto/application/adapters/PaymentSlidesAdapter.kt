/*
 * Binds PaymentSlide items into slide cells that each show a header, a description and a drawable.
 * autoScrollFeaturesList advances a RecyclerView by one view width after a fixed pause. Each call
 * makes at most one step, so a caller that wants continuous paging must call it again from its own
 * coroutine.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.models.PaymentSlide
import com.galbeto.application.R

import kotlinx.coroutines.delay

class PaymentSlidesAdapter(var slides: ArrayList<PaymentSlide>):
    RecyclerView.Adapter<PaymentSlidesAdapter.ViewHolder>() {

    /**
     * The pause before each auto-scroll step is 4000 ms, which is 4 seconds.
     */
    private val DELAY_BETWEEN_SCROLL_MS = 4000L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_payment_slide_cell, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return slides.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slide = slides[position]
        holder.setupSlide(slide)
    }

    interface OnItemClickListener {
        fun onItemClick(city: String)
    }

    /**
     * Suspends for DELAY_BETWEEN_SCROLL_MS and then scrolls once. Cancelling the coroutine during
     * the delay skips the scroll.
     */
    suspend fun autoScrollFeaturesList(recyclerFeatures: RecyclerView) {
        delay(DELAY_BETWEEN_SCROLL_MS)
        // Direction 1 checks whether there is more content toward the end. At the last position
        // nothing happens, and the list does not wrap back to the start.
        if (recyclerFeatures.canScrollHorizontally(1)) {
            // Scrolling by the RecyclerView's own width moves one full screen. For example, if the
            // view is 1080 px wide, it moves 1080 px.
            recyclerFeatures.smoothScrollBy(recyclerFeatures.width, 0)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val header: TextView
        private val description: TextView
        private val image: ImageView

        init {
            header = v.findViewById(R.id.slide_header)
            description = v.findViewById(R.id.slide_description)
            image = v.findViewById(R.id.slide_image)
        }

        fun setupSlide(slide: PaymentSlide) {
            header.text = slide.header
            description.text = slide.description
            // imageId is resolved as a drawable resource using the image view's current theme.
            image.setImageDrawable(image.resources.getDrawable(slide.imageId, image.context.theme))
        }

    }

}
