/*
 * Builds the main menu screen as a RecyclerView whose MenuAdapter gets two lists of
 * NavigationMenuItem entries and this fragment as its click listener. The first list holds the
 * navigation entries, some with badge counts from UserRepository; the second holds the settings,
 * help and logout entries. Both lists and the adapter are rebuilt on every resume. Header and coin
 * clicks go to the shared Router, and a banner click starts PaymentActivity. The binding is
 * assigned in onCreateView and must exist before onResume reads it.
 */
package com.galbeto.application.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey.*
import com.galbeto.application.R
import com.galbeto.application.activities.PaymentActivity
import com.galbeto.application.adapters.MenuAdapter
import com.galbeto.application.databinding.FragmentMenuBinding
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.VIPOverlayHelper

class MenuFragment : Fragment(), MenuAdapter.OnItemClickListener {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMenuBinding

    override fun onHeaderClicked() {
        Router.shared.openProfileEdit()
    }

    override fun onCoinsClicked() {
        Router.shared.openCoinPurchase()
    }

    override fun onBannerClicked() {
        // Starts the payment screen directly rather than through Router, tagging it with the
        // BANNER overlay type under the "type" extra key.
        val intent = Intent(requireContext(), PaymentActivity::class.java).apply {
            putExtra("type", VIPOverlayHelper.OverlayType.BANNER)
        }
        requireContext().startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are not resolved against a
        // container.
        binding = FragmentMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A fresh adapter on each resume re-reads the counters and app options, so badges and the
        // coins-dependent entry reflect current state whenever the screen returns.
        val adapter =
            MenuAdapter(prepareNavigationData(), prepareSimpleItemData(), this)
        binding.recyclerView.adapter = adapter
        // Hides the back button each time the menu becomes visible again.
        Router.shared.toggleBackButtonVisibility(false)
    }

    /**
     * List order is display order. Entries given no counter use the default badge of 0. The result
     * has six items, or seven when the superpowers entry is appended.
     */
    private fun prepareNavigationData(): MutableList<NavigationMenuItem> {
        val counters = UserRepository.shared.counters
        return mutableListOf<NavigationMenuItem>(
            NavigationMenuItem(
                name = localize(member_base_profile_perfect_match_mutual_match),
                image = R.drawable.ic_menu_perfect_match,
                action = { Router.shared.openPerfectMatchResult() },
                badgeCounter = counters.matches
            ),
            NavigationMenuItem(
                name = localize(member_base_profile_perfect_match_like_me),
                image = R.drawable.ic_menu_who_wants_me,
                action = { Router.shared.openWhoWantsMe() },
                badgeCounter = counters.whoWantsMe
            ),
            NavigationMenuItem(
                name = localize(member_base_list_visitors_title),
                image = R.drawable.ic_menu_visitors,
                action = { Router.shared.openVisitors() },
                badgeCounter = counters.visitors
            ),
            NavigationMenuItem(
                name = localize(member_base_list_hotlist_title),
                image = R.drawable.ic_menu_hotlist,
                action = { Router.shared.openHotlist() },
                badgeCounter = counters.hotlist
            ),
            NavigationMenuItem(
                name = localize(member_base_list_new_title),
                image = R.drawable.ic_menu_new_members,
                action = { Router.shared.openNewMembers() }),
            NavigationMenuItem(
                name = localize(share_btn_text),
                image = R.drawable.ic_invitation,
                action = { Router.shared.share() })
        ).apply {
            // When appOptions is null the superpowers entry is skipped, the same as when coins are
            // disabled.
            HelperObjectsRepository.shared.appOptions?.let {
                if (it.isCoinsEnabled) {
                    add(
                        NavigationMenuItem(
                            name = localize(member_base_list_superpowers_page_title),
                            image = R.drawable.ic_superpowers,
                            action = { Router.shared.openSuperpowers() })
                    )
                }
            }
        }
    }

    /**
     * A fixed list of four entries with no badges; the FAQ and support entries share one icon.
     */
    private fun prepareSimpleItemData(): MutableList<NavigationMenuItem> {
        return mutableListOf<NavigationMenuItem>(
            NavigationMenuItem(
                name = localize(member_base_profile_me_settings),
                image = R.drawable.ic_menu_settings,
                action = { Router.shared.openSettings() }),
            NavigationMenuItem(
                name = localize(faq),
                image = R.drawable.ic_menu_question,
                action = { Router.shared.openFAQ() }),
            NavigationMenuItem(
                name = localize(lp_footer_support),
                image = R.drawable.ic_menu_question,
                action = { Router.shared.openSupport() }),
            NavigationMenuItem(
                name = localize(Logout),
                image = R.drawable.log_out,
                action = { Router.shared.logout() })
        )
    }
}
