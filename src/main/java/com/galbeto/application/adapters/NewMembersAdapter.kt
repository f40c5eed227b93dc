/*
 * Shows small profile tiles, each one a quarter of the screen width wide, and reports taps through
 * OnItemClickListener. When the last tile of a list longer than eight is bound,
 * onBottomReachedListener is called, and replaceData swaps in a whole new list.
 */
package com.galbeto.application.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.SearchProfile
import com.galbeto.application.databinding.RvProfileItemSmallBinding
import com.galbeto.application.helpers.setImageUrl

class NewMembersAdapter(
        private val listener: OnItemClickListener,
        private var profiles: ArrayList<SearchProfile>
) : androidx.recyclerview.widget.RecyclerView.Adapter<NewMembersAdapter.ViewHolder>() {

    var onBottomReachedListener: OnBottomReachedListener? = null

     interface OnItemClickListener {
        fun onItemClick(profile: SearchProfile)
    }

    class ViewHolder(private var binding: RvProfileItemSmallBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(profile: SearchProfile, listener: OnItemClickListener?) {
            binding.profile = profile

            if (listener != null)
                binding.root.setOnClickListener { listener.onItemClick(profile) }

            binding.profileImage.setImageUrl(profile.getAvatarLink())
            // Uses a quarter of the full display width, not the parent's width. For example, a
            // 1080 px screen gives 270 px tiles.
            binding.size = Resources.getSystem().displayMetrics.widthPixels / 4
            binding.executePendingBindings()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RvProfileItemSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun replaceData(newData: ArrayList<SearchProfile>) {
        this.profiles = newData
        notifyDataSetChanged()
    }

    /**
     * Uses the profile id. RecyclerView consults this only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = profiles[position].id.toLong()

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fires only on the last row of lists with nine or more profiles. For example, with 10
        // profiles, binding position 9 fires it, and it fires again each time that row is rebound.
        if(position == itemCount - 1 && profiles.size > 8) {
            onBottomReachedListener?.onBottomReached()
        }

        val item = profiles[position]!!
        holder.bind(item, listener)
    }
}
