/*
 * Shows search profiles as data-bound cards and asks for more once the last card is bound.
 * replaceData swaps in a new list and rearms the load-more trigger, while onBindViewHolder fires
 * onBottomReachedListener only when requestStarted is false and then sets it. Before calling the
 * listener, each card writes its position into ProfilesRepository.shared. The delete cross
 * visibility is held in the adapter and pushed to the holder on each bind.
 */
package com.galbeto.application.adapters

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.SearchProfile
import com.draverel.repository.ProfilesRepository
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.RvProfileItemBinding
import com.galbeto.application.helpers.setImageUrl
import kotlin.math.roundToInt

class SearchProfilesAdapter(
    private val listener: OnItemClickListener,
    var profiles: ArrayList<SearchProfile>
) :
    RecyclerView.Adapter<SearchProfilesAdapter.ViewHolder>() {


    interface OnItemClickListener {
        fun onItemClick(profile: SearchProfile, imageView: ImageView)
        fun removeItemClick(profile: SearchProfile)
    }

    class ViewHolder(private val binding: RvProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(profile: SearchProfile, position: Int, listener: OnItemClickListener?, crossVisibility: Int) {
            binding.profile = profile
            // A null name falls back to one fixed string, so unnamed profiles share the same
            // transition name.
            binding.profileImage.transitionName = profile.name ?: "ZZTOP"
            // With a null listener the card and the lock overlay get no click handlers, and the
            // remove button's tap does nothing.
            if (listener != null) {
                binding.root.run {
                    setOnClickListener {
                        // The index is stored before the callback, so code reached from
                        // onItemClick already sees the new selection.
                        ProfilesRepository.shared.selectedProfileIndex = position
                        listener.onItemClick(profile, binding.profileImage)
                    }
                }
                binding.lockerNotVip.setOnClickListener {
                    ProfilesRepository.shared.selectedProfileIndex = position
                    listener.onItemClick(profile, binding.profileImage)
                }
            }
            binding.apply {
                deleteVisible = crossVisibility
                photoCounterView.visibility = if (profile.isShowing()) View.VISIBLE else View.GONE
                profileImage.setImageUrl(profile.getAvatarLink())
                topTranslation = Localizer.localize("tumbnail_top_title")

                executePendingBindings()
                removeCard.setOnClickListener {
                    listener?.removeItemClick(profile)
                }
                // Width is 70% of half the screen less 20 px, e.g. on a 1080 px screen (540 - 20)
                // * 0.7 = 364 px; it uses system display metrics, not the parent view's width.
                profileName.maxWidth = (((Resources.getSystem().displayMetrics.widthPixels / 2) - 20) * 0.7).roundToInt()

            }
        }

    }

    /**
     * Set when the bottom is reached and cleared only by replaceData, so one list gets at most one
     * load-more request.
     */
    var requestStarted = false
    /**
     * Must stay non-null, since onBindViewHolder reads it with !! and would throw.
     */
    var visibilityOfCross : Int? = View.GONE
    /**
     * Only stores the value; cards pick it up on their next bind, so the caller must refresh for
     * visible cards to change.
     */
    fun setVisibility(visibility: Int){
        visibilityOfCross = visibility
    }

    var onBottomReachedListener: OnBottomReachedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Taken from the constructor's list and updated only by replaceData; it is compared against
     * new sizes there.
     */
    var profilesCount = profiles.size

    /**
     * Returns without refreshing when the new list has the same size and holds every new item
     * already. Otherwise requestStarted is cleared for a non-empty list of a new size, e.g. 20 to
     * 30 profiles, or for items not in the current list; an empty list replacing a full one does
     * not rearm it. The reference is replaced, not copied.
     */
    fun replaceData(newData: ArrayList<SearchProfile>) {
        if (profiles.size == newData.size && profiles.containsAll(newData)) {
            return
        }

        if (newData.isNotEmpty() && profilesCount != newData.size) {
            profilesCount = newData.size
            requestStarted = false
        } else if (!profiles.containsAll(newData)) {
            profilesCount = newData.size
            requestStarted = false
        }

        profiles = newData
        notifyDataSetChanged()
    }

    /**
     * RecyclerView uses these profile ids only when hasStableIds is true.
     */
    override fun getItemId(position: Int): Long = profiles[position].id.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Loading is triggered only by the last card, only with more than 8 profiles and no
        // pending request: with 9 profiles binding position 8 fires it once, with 8 it never
        // fires.
        if (position == profiles.size - 1 && profiles.size > 8 && !requestStarted) {
            requestStarted = true
            onBottomReachedListener?.onBottomReached()
        }
        val profile = profiles[position]
        holder.bind(profile, position, listener, visibilityOfCross!!)
    }

    override fun getItemCount(): Int = profiles.size

}
