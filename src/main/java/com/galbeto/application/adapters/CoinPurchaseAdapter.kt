/*
 * Shows store SKU details as title-and-price rows and reports the tapped row's position to a
 * listener. updatePurchases only swaps the list, so rows refresh only after the caller notifies
 * the adapter.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.galbeto.application.databinding.RvCoinsItemBinding

class CoinPurchaseAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<CoinPurchaseAdapter.ViewHolder>() {

    private var purchases: List<SkuDetails> = listOf()

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun updatePurchases(newPurchases: List<SkuDetails>) {
        purchases = newPurchases
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RvCoinsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = purchases.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(purchases[position], position, listener)
    }

    class ViewHolder(private val binding: RvCoinsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sku: SkuDetails, position: Int, listener: OnItemClickListener) {
            // The store title ends with the app name in brackets, which is cut off.
            binding.countTv.text = sku.title.split("(")[0]
            binding.costTv.text = sku.price
            // The position is the one at bind time and is not re-read when the row is clicked.
            binding.root.setOnClickListener { listener.onItemClick(position) }
        }
    }
}
