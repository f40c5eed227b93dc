/*
 * Shows a list of PhotoObject items through data binding and reports taps by index. The list can
 * be swapped in place with replaceData, and each row's click handler is set during binding with
 * that row's position.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draverel.models.PhotoObject
import com.galbeto.application.databinding.RvGaleryImageBinding

class ImageGalleryAdapter(
    /**
     * ---- !! NEVER MAKE IT FINAL !!------- To use to replace data with new data
     */
    private var imageData: ArrayList<PhotoObject>,
    private val listeners: OnItemClickListener
) : RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder>() {
    fun replaceData(newData: ArrayList<PhotoObject>) {
        // The whole reference is swapped rather than merged, and every row is redrawn.
        imageData = newData
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        /**
         * @param imageIndex Index of selected item
         */
        fun onItemClick(imageIndex: Int)
    }

    class ViewHolder(private var binding: RvGaleryImageBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(
            image: PhotoObject,
            position: Int,
            listener: OnItemClickListener?
        ) {
            binding.setImageData(image)
            // The position is captured when the row is bound, and the handler is only attached
            // when a listener is given.
            if (listener != null) binding.getRoot()
                .setOnClickListener { listener.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvGaleryImageBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imageData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image: PhotoObject = imageData.get(position)
        holder.bind(image, position, listeners)
    }
}
