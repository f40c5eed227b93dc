/*
 * Lists billing SkuDetails as purchase options through data binding and highlights the row at
 * selectedPosition. A tap only reports the row index to the listener. The selection changes only
 * when the caller passes that index back through setSelectedIndex, which rebinds every row.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.SkuDetails
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.RvPurchaseItemBinding

class PurchaseAdapter(private val listener: OnItemClickListener,
                      private var skus: ArrayList<SkuDetails>)
    : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>(){

    /**
     * Starts at 0, so the first product is highlighted until setSelectedIndex is called. An index
     * outside the list highlights no row.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvPurchaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bound position is captured as the click index, so the listener receives the index of
        // the row as it was when it was bound.
        holder.bind(skus[position], listener, position, position == selectedPosition)
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    /**
     * Replaces the list reference and redraws every row. selectedPosition is kept, so the same
     * index stays highlighted in the new list.
     */
    fun setNewRecyclerData(newSkus: ArrayList<SkuDetails>) {
        skus = newSkus
        notifyDataSetChanged()
    }

    /**
     * Redraws all rows so the old highlight is cleared and the new one is applied.
     */
    fun setSelectedIndex(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(private var binding: RvPurchaseItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(sku: SkuDetails, listener: OnItemClickListener?, index: Int, selected: Boolean) {
            binding.item = sku
            // Keeps only the text before the first "(". For example, "Gold (App)" becomes "Gold "
            // with a trailing space, and a title without "(" is kept whole.
            binding.titleString = sku.title.split("(")[0]
            // sku.price is inserted exactly as the billing library supplies it.
            binding.priceString = "Payment ${sku.price}"

            // With a null listener, no click handler is set on the row.
            if (listener != null) {
                binding.root.setOnClickListener { listener.onItemClick(index) }
            }

            // Only this product id gets the trial description and the first extra view. Every
            // other product shows the second extra view instead.
            if (sku.sku == "not_templatebased") {
                binding.description.visibility = View.VISIBLE
                binding.descriptionString = Localizer.localize(Localizer.LocalizationKey.trial_string)
                binding.additional.visibility = View.VISIBLE
                binding.additional2.visibility = View.GONE
            }
            else {
                binding.additional.visibility = View.GONE
                binding.additional2.visibility = View.VISIBLE
            }

            // The selection state is passed to the layout binding, which decides how the highlight
            // looks.
            binding.selected = selected
            binding.executePendingBindings()
        }
    }
}
