/*
 * Lists report reasons as data-bound rows and marks the row at selectedPosition as checked. A tap
 * on a row only reports its index to the listener; the adapter never moves selectedPosition
 * itself, so the caller must update it and refresh the rows for the check mark to move.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.ReportReason
import com.galbeto.application.databinding.RvReportItemBinding

class ReportAdapter(
  private var listener: OnItemClickListener,
  private var reasons: ArrayList<ReportReason>
) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    class ViewHolder(private val binding: RvReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * executePendingBindings applies reason and checked at once, so a recycled row is drawn
         * with the new values instead of waiting for the next frame.
         */
        fun bind(reason: ReportReason, listener: OnItemClickListener, index: Int, checked: Boolean) {
            binding.reason = reason
            binding.checked = checked
            binding.root.setOnClickListener {
                listener.onItemClick(index)
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Defaults to 0, so the first reason starts checked; a value outside 0 until reasons.size
     * leaves every row unchecked.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvReportItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = reasons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(reasons[position], listener, position, position == selectedPosition)
    }
}
