/*
 * Shows a tabbed grid of search profiles, one tab per entry in the view model's data list.
 * Choosing a tab stores its position in viewModel.currentIndex, updates the empty-state label and
 * delete buttons, and asks the view model for profiles. The LiveData observer then pushes each
 * result into the adapter. Tapping a hidden profile opens a VIP overlay whose unlock path can end
 * in a not-enough-coins dialog that leads to the coin purchase screen. viewModel.attach must run
 * before anything reads viewModel.data or currentIndex.
 */
package com.galbeto.application.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SearchProfile
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.activities.CoinPurchaseActivity
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentProfileListBinding
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.viewmodels.ProfileListViewModel
import com.galbeto.application.viewmodels.ProfileListViewModelEmptyAction
import com.google.android.material.tabs.TabLayout
import com.pawegio.kandroid.runOnUiThread

class ProfileListFragment(private var type: ProfileListFragmentType): BaseFragment(), SearchProfilesAdapter.OnItemClickListener, OnBottomReachedListener {

    lateinit var binding: FragmentProfileListBinding
    private var hasLeftToCoinsScreen: Boolean = false
    private lateinit var viewModel: ProfileListViewModel
    /**
     * Starts with an empty list; its contents are replaced wholesale by the profiles observer.
     */
    private val adapter = SearchProfilesAdapter(this, arrayListOf())
    private var index = -1
    private var offset = -1

    /**
     * The system recreates a shown fragment through this constructor and then hands back its
     * arguments, so onCreateView takes the type from there.
     */
    constructor() : this(ProfileListFragmentType.NEWMEBERS)

    /**
     * Runs for every construction, including the no-argument one, so the "type" key is always
     * present in the arguments when onCreateView reads it.
     */
    init {
        arguments = Bundle().apply { putSerializable("type", type) }
    }

    override fun getName(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentProfileListBinding.inflate(inflater)
        // The type comes from the arguments rather than the constructor field, so a recreated
        // instance keeps the type it was first given.
        type = requireArguments().getSerializable("type") as ProfileListFragmentType
        // The provider is scoped to this fragment, so the view model outlives view recreation;
        // attach is called before data and currentIndex are read below.
        viewModel = ViewModelProvider(this).get(ProfileListViewModel::class.java)
        viewModel.attach(type)


        adapter.onBottomReachedListener = this
        binding.profilesRv.adapter = adapter

        setupEmptyLabel()

        val tabLayout = binding.tabLayout
        for (data in viewModel.data) {
            // Each tab's tag is its title; the selection listener uses it to find the tab's
            // position in viewModel.data again.
            val newTab = tabLayout.newTab().setText(data.title).setTag(data.title)
            tabLayout.addTab(newTab)
        }



        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Titles act as keys here: the first entry whose title equals the tab's tag gives
                // the position.
                val index = viewModel.data.indexOfFirst {
                    return@indexOfFirst tab?.tag == it.title
                }

                changeSelection(index)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting the current tab does nothing, so it triggers no reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // The listener is added only after the tabs, so the automatic selection of the first added
        // tab does not reach it; this call applies the stored index explicitly.
        changeSelection(viewModel.currentIndex)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so updates stop when the view is destroyed; null emissions
        // are ignored.
        viewModel.profiles.observe(viewLifecycleOwner) {
            it?.let {

                adapter.replaceData(it)


                Router.shared.profileListLoaded()

                if (it.isEmpty()) {
                    binding.emptyRelative.visibility = View.VISIBLE
                } else {
                    binding.emptyRelative.visibility = View.GONE
                }
            }
        }

    }

    private fun changeSelection(index: Int) {
        // Stored first because setupEmptyLabel and the view model calls below read the current
        // index.
        viewModel.currentIndex = index
        uiUpdate(index)
        setupEmptyLabel()
        adapter.setVisibility(if (viewModel.deleteActionEnabled()) View.VISIBLE else View.GONE)
        viewModel.getProfiles()

        // Posted to the list's queue with a 300 ms delay, so the scroll applies to whatever data
        // the adapter holds by then.
        binding.profilesRv.postDelayed({
            binding.profilesRv.scrollToPosition(0)
        }, 300)
    }

    private fun uiUpdate(index: Int) {
        val tab = binding.tabLayout.getTabAt(index)
        // When tab.select() fires onTabSelected, the nested changeSelection reaches this check
        // with the tab already selected and stops there.
        if (tab != null && !tab.isSelected) {
            tab.select()
        }
    }


    override fun onResume() {
        super.onResume()
        Router.shared.toggleBackButtonVisibility(true)
        (binding.profilesRv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Profiles and badges are refetched on every resume, including after returning from
        // CoinPurchaseActivity.
        viewModel.getProfiles()
        setupBadges()
    }

    override fun onItemClick(profile: SearchProfile, imageView: ImageView) {
        // The adapter's item count, not the clicked position, is passed on as the overlay index;
        // the image view is not forwarded, so sharedView stays null.
        handleProfileSelection(profile, adapter.itemCount)
    }

    override fun removeItemClick(profile: SearchProfile) {
        viewModel.deleteFromHotlist(profile, object : NetworkCallback {
            override fun success() {
                // A successful removal reloads the current tab; a failure leaves the list as it
                // is.
                viewModel.getProfiles()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
            }
        })
    }

    override fun onBottomReached() {
        // The adapter calls this when the list is scrolled to its end; paging is left to the view
        // model.
        viewModel.addProfiles()
    }

    private fun setupEmptyLabel() {
        val data = viewModel.data

        // currentIndex must be a valid position in data here.
        val currentTab = data[viewModel.currentIndex]
        if (currentTab.emptyAction == ProfileListViewModelEmptyAction.NONE) {
            binding.emptyTv.visibility = View.GONE
            binding.emptyButton.visibility = View.GONE
            return
        }
        binding.emptyTv.text = currentTab.emptyTitle
        binding.emptyButton.text = currentTab.emptyMessage

        // The lambda captures this tab's entry, which is why the listener is rebound on every tab
        // change.
        binding.emptyButton.setOnClickListener {
            when (currentTab.emptyAction) {
                ProfileListViewModelEmptyAction.NEARBY -> Router.shared.openNearby()
                ProfileListViewModelEmptyAction.EDITPROFILE -> Router.shared.openMyProfile()
                ProfileListViewModelEmptyAction.PERFECTMATCH -> Router.shared.openPerfectMatch()
                else -> {}
            }
        }

    }

    private fun setupBadges() {
        // Each badge shows the view model's count for that tab position and is hidden when the
        // count is 0 or less.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let{
                val count = viewModel.getBadgeForIndex(i)
                val badge = tab.orCreateBadge
                badge.number = count
                badge.isVisible = count > 0
                // The two-argument Resources.getColor exists only from API 23, so older devices
                // keep the default badge color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    badge.backgroundColor = requireContext().resources.getColor(R.color.pink_button_color, null);
                }
            }
        }
    }

    private fun handleProfileSelection(profile: SearchProfile, index: Int = 1, sharedView: ImageView? = null) {
        // Profiles that are not hidden open directly; hidden ones first show the VIP overlay,
        // whose unlock action calls unlockProfile.
        val screenShare = !profile.isHidden
        if (screenShare) {
            Router.shared.openProfile(profile.id, false, sharedView, false)
        } else {
            VIPOverlayHelper(requireContext(), viewModel.overlayType(), index) { unlockProfile(profile) }.create().show()
        }
    }

    private fun unlockProfile(profile: SearchProfile) {
        viewModel.unlockProfile(profile) {
            // runOnUiThread puts the dialog on the main thread, whatever thread the view model
            // uses for the callback.
            runOnUiThread {
                showNotEnoughCoins()
            }
        }
    }

    internal fun showNotEnoughCoins() {
        // The dialog cannot be cancelled, so the user must choose Buy or Not now.
        val alertDialogBuilder = AlertDialog.Builder(context).setCancelable(false)
        alertDialogBuilder.setTitle(
                Localizer.localize(
                        Localizer.LocalizationKey.not_enough_coins
                )
        )
        alertDialogBuilder.setMessage(
                Localizer.localize(
                        Localizer.LocalizationKey.not_enough_coins_alert
                )
        )
        alertDialogBuilder.setPositiveButton(
                Localizer.localize(
                        Localizer.LocalizationKey.buy
                )
        ) { dialog, id ->
            dialog.dismiss()
            hasLeftToCoinsScreen = true
            // Falls back to 0 when the layout manager is not a GridLayoutManager.
            index = (binding.profilesRv.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            val intent = Intent(context, CoinPurchaseActivity::class.java)
            // The fragment's list type is passed to the purchase screen as the "type" extra.
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }

        alertDialogBuilder.setNegativeButton(
            Localizer.localize(
                Localizer.LocalizationKey.not_now
            )
        ) { dialog, id -> dialog.dismiss() }

        val alertDialog = alertDialogBuilder.create()

        alertDialog.show()
    }



}
