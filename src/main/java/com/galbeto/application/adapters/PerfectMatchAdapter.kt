/*
 * Shows SearchProfile rows through data binding and sends each row's tap, like, dislike and
 * message actions to one PerfectMatchAdapterListener. addProfiles replaces the whole data set.
 * currentImage is overwritten on every bind, so it holds the avatar view of whichever row was
 * bound most recently.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.models.SearchProfile
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.RvPerfectMatchItemBinding

class PerfectMatchAdapter(
        val listener: PerfectMatchAdapterListener
): RecyclerView.Adapter<PerfectMatchAdapter.ViewHolder>() {

    var list = arrayListOf<SearchProfile>()
    var scaled = false
    /**
     * This is the most recently bound row, which is not necessarily the one on screen, because
     * RecyclerView may bind rows ahead of scrolling.
     */
    var currentImage: ImageView? = null

    /**
     * Clears the list and refills it, then redraws every row. Passing an empty list leaves the
     * adapter empty.
     */
    fun addProfiles(searchProfiles: List<SearchProfile>) {
        list.clear()
        list.addAll(searchProfiles)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvPerfectMatchItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], listener)
        currentImage = holder.imageView
    }

    override fun getItemCount() = list.size

    class ViewHolder (private var binding: RvPerfectMatchItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        var imageView: ImageView = binding.avatarIv

        fun bind (profile: SearchProfile, listener: PerfectMatchAdapterListener) {
            binding.profile = profile
            // The transition name comes from the profile name, or "zz" when the name is null.
            // Unnamed profiles therefore share one transition name.
            imageView.transitionName = profile.name ?: "zz"
            binding.topTranslation = Localizer.localize("tumbnail_top_title")
            // The badge shows only when both the global promo-banner check and the profile's own
            // flag are true.
            binding.hasCovidBadge = HelperObjectsRepository.shared.shouldShowPromoBanner() && profile.hasCovidBadge
            // The callbacks carry no position or profile, so the listener must find out which row
            // was acted on by other means.
            binding.root.setOnClickListener{listener.imageWasClicked()}
            binding.likeButton.setOnClickListener{listener.likeClicked()}
            binding.dislikeButton.setOnClickListener{listener.dislikeCLicked()}
            binding.messageButton.setOnClickListener{listener.messageClicked()}
            // Applies the bound values now instead of on the next frame, so a recycled row never
            // shows the previous profile's data.
            binding.executePendingBindings()
        }

    }
}
