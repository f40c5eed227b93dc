/*
 * Builds a sectioned side menu. Section 0 holds a profile header followed by one child row per
 * navigation item, and every later section is a single header row for one simple item.
 * getHeaderViewType and getChildViewType choose the view type, onCreateViewHolder turns that type
 * into a holder, and onBindHeader or onBindChild then fills the holder. The profile header reads
 * the current user from UserRepository each time it is bound and passes its clicks to the
 * OnItemClickListener. Navigation and simple rows run each item's own action instead.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.MenuLogoutItemBinding
import com.galbeto.application.databinding.MenuNavigationItemViewBinding
import com.galbeto.application.databinding.MenuProfileViewBinding
import com.galbeto.application.databinding.MenuSimpleItemViewBinding
import com.galbeto.application.fragments.NavigationMenuItem
import com.galbeto.application.helpers.setImageUrl
import com.galbeto.application.helpers.setLocalizedText
import com.github.harikrishnant1991.sectionedrv.SectionedRecyclerAdapter

/**
 * Sections map to data as follows: section 0 is the profile plus navigationItems, and each section
 * n ≥ 1 shows simpleItems[n - 1]. Both lists are stored by reference, not copied.
 */
class MenuAdapter(
        private val navigationItems: List<NavigationMenuItem>,
        private val simpleItems: List<NavigationMenuItem>,
        private val listener: OnItemClickListener
) : SectionedRecyclerAdapter<RecyclerView.ViewHolder, MenuAdapter.NavigationItemViewHolder>() {

    /**
     * Each distinct value selects one layout in onCreateViewHolder, so these values must stay
     * unique.
     */
    private val PROFILE_VIEW_TYPE = 10
    private val NAVIGATION_ITEM_VIEW_TYPE = 20
    private val SIMPLE_ITEM_VIEW_TYPE = 30
    private val LOGOUT_ITEM_VIEW_TYPE = 40

    /**
     * Only the profile header reports through this listener.
     */
    interface OnItemClickListener {
        fun onHeaderClicked()

        fun onCoinsClicked()

        fun onBannerClicked()
    }

    /**
     * One section for the profile block plus one per simple item. For example, three simple items
     * give four sections.
     */
    override fun getSectionCount(): Int {
        return simpleItems.size + 1
    }

    /**
     * Only section 0 has children. Simple-item sections are header-only, so an empty
     * navigationItems list leaves just the profile header in section 0.
     */
    override fun getChildCount(section: Int): Int {
        return if (section == 0) navigationItems.count() else 0
    }

    override fun getHeaderViewType(section: Int): Int {
        return if (section == 0) PROFILE_VIEW_TYPE else SIMPLE_ITEM_VIEW_TYPE
    }

    override fun getChildViewType(section: Int, index: Int): Int {
        return NAVIGATION_ITEM_VIEW_TYPE
    }

    override fun onBindHeader(holder: RecyclerView.ViewHolder, section: Int) {
        // Holders are matched by type, so a holder of an unexpected type is left unbound instead
        // of failing.
        when (section) {
            0 ->{
                when (holder) {
                    is ProfileViewHolder -> holder.bind(UserRepository.shared.currentUser, listener)
                }
            }
            else -> {
                // The index is offset by one because section 0 is the profile. Only section 1 gets
                // the top separator: with items A and B, the separator shows above A only.
                when(holder) {
                    is SimpleItemViewHolder -> holder.bind(simpleItems[section - 1], section == 1)
                }
            }
        }
    }

    override fun onBindChild(holder: NavigationItemViewHolder, section: Int, index: Int) {
        holder.bind(navigationItems[index])
    }

    /**
     * Any view type without a branch here throws, so a new type returned by the view-type methods
     * needs a matching case below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PROFILE_VIEW_TYPE -> {
                val binding = MenuProfileViewBinding.inflate(inflater, parent, false)
                ProfileViewHolder(binding)
            }
            NAVIGATION_ITEM_VIEW_TYPE -> {
                val binding = MenuNavigationItemViewBinding.inflate(inflater, parent, false)
                NavigationItemViewHolder(binding)
            }
            SIMPLE_ITEM_VIEW_TYPE -> {
                val binding = MenuSimpleItemViewBinding.inflate(inflater, parent, false)
                SimpleItemViewHolder(binding)
            }
            LOGOUT_ITEM_VIEW_TYPE -> {
                val binding = MenuLogoutItemBinding.inflate(inflater, parent, false)
                LogoutItemViewHolder(binding)
            }
            else -> {
                throw RuntimeException("Invalid view type")
            }
        }
    }

    class ProfileViewHolder(private val binding: MenuProfileViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null user is accepted. The avatar call receives null URL and gender, the name and city
         * are set to null, and the non-VIP branch runs.
         */
        fun bind(user: UserResponseModel.UserModel?, listener: OnItemClickListener) {

            binding.userImage.setImageUrl(user?.profile?.avatar?.url, user?.profile?.genderId)
            binding.root.setOnClickListener { listener.onHeaderClicked() }
            binding.coinContainer.setOnClickListener { listener.onCoinsClicked() }
            binding.vipButton.setOnClickListener { listener.onBannerClicked() }
            binding.bannerText.setLocalizedText(Localizer.LocalizationKey.overlay_continue)
            binding.coinCountTv.text = user?.status?.coins.toString()

            binding.userName.text = user?.profile?.name

            binding.userCity.text = user?.profile?.city

            // A missing or non-VIP status shows the VIP button and hides the icon, while VIP swaps
            // them. Both branches set both views because holders are reused across binds.
            if (user?.status?.userStatus == UserResponseModel.UserStatus.VIP) {
                binding.vipButton.visibility = View.GONE
                binding.userVipIcon.visibility = View.VISIBLE
            } else {
                binding.userVipIcon.visibility = View.GONE
                binding.vipButton.visibility = View.VISIBLE
            }

            // Coins stay hidden unless app options exist and explicitly enable them. Null options
            // count as disabled.
            binding.coinContainer.visibility = if(HelperObjectsRepository.shared.appOptions?.isCoinsEnabled == true) View.VISIBLE else View.GONE
        }
    }

    class NavigationItemViewHolder(private val binding: MenuNavigationItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NavigationMenuItem) {

            binding.root.setOnClickListener { item.action.invoke() }

            // The badge shows only for positive counts; zero or negative values hide it.
            // Visibility is set in both branches because a recycled holder may still show an
            // earlier item's badge.
            if (item.badgeCounter > 0) {
                binding.counter.text = item.badgeCounter.toString()
                binding.counter.visibility = View.VISIBLE
            } else {
                binding.counter.visibility = View.GONE
            }

            binding.itemImage.setImageResource(item.image)

            binding.itemName.text = item.name
        }
    }

    class SimpleItemViewHolder(private val binding: MenuSimpleItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NavigationMenuItem, isTop: Boolean) {
            // Visibility is reset on every bind because a recycled holder may have been used for
            // the top row.
            binding.topSeparator.visibility = if (isTop) View.VISIBLE else View.GONE

            binding.root.setOnClickListener { item.action.invoke() }

            binding.itemImage.setImageResource(item.image)

            binding.itemName.text = item.name
        }
    }

    class LogoutItemViewHolder(private val binding: MenuLogoutItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NavigationMenuItem) {
            binding.logoutButton.setOnClickListener { item.action.invoke() }

            binding.logoutButton.text = item.name
        }

    }
}
