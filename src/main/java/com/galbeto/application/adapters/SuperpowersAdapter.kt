/*
 * Shows superpowers as data-bound cards with an activate button; pressing the button reports the
 * superpower's type string to the listener. Each bind also reads the current user's genderId from
 * UserRepository.shared, so cards show whatever user is set at bind time.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.Superpower
import com.draverel.repository.UserRepository
import com.galbeto.application.databinding.RvSuperpowerItemBinding

class SuperpowersAdapter(
    private var superpowers: List<Superpower>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SuperpowersAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(superpowerType: String)
    }

    class ViewHolder(private val binding: RvSuperpowerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(superpower: Superpower, listener: OnItemClickListener) {
            binding.superpower = superpower
            // Null when there is no current user or profile, and the binding then receives null.
            binding.gender = UserRepository.shared.currentUser?.profile?.genderId
            binding.executePendingBindings()
            binding.activateButton.setOnClickListener {
                listener.onItemClick(superpower.type)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvSuperpowerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = superpowers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(superpowers[position], listener)
        // A tap on the card outside the button rebinds every row, re-reading gender and superpower
        // data.
        holder.itemView.setOnClickListener {
            notifyDataSetChanged()
        }
    }

}
