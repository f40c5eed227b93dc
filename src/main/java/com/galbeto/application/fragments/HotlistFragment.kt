/*
 * Shows one of two hotlist profile lists, chosen with a spinner, in a RecyclerView and fills an
 * empty-state panel when the chosen list has no entries. onCreateView binds the layout, obtains
 * HotlistViewModel and observes its profiles, pushing each non-null list into the adapter. Spinner
 * selection, bottom-of-list paging and item removal all call the view model with a boolean that is
 * false for position 0 and true for position 1. lastSelectedItem is the shared state that getName,
 * setupEmptyLabel and onBottomReached read, so it must be set before they run.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SearchProfile
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.BaseSpinnerAdapter
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentHotlistBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.HotlistViewModel

class HotlistFragment() : BaseProfileFragment(), SearchProfilesAdapter.OnItemClickListener,
    OnBottomReachedListener, AdapterView.OnItemSelectedListener {

    lateinit var binding: FragmentHotlistBinding
    private lateinit var viewModel: HotlistViewModel

    //0 - hotlisted
    //1 - my hotlist
    private var lastSelectedItem = 0

    /**
     * Built with the fragment rather than the view, so the same adapter instance is reattached
     * each time onCreateView runs.
     */
    private val adapter = SearchProfilesAdapter(
        this,
        arrayListOf()
    )

    /**
     * The listener is a precondition: the profiles observer calls profileListLoaded through !!, so
     * it must be set before the first list arrives.
     */
    constructor(listener: FragmentListener) : this() {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotlist, container, false)

        // Scoped to the fragment, so the view model outlives view recreation, while the observer
        // below is tied to viewLifecycleOwner and is dropped with the view.
        viewModel = ViewModelProvider(this).get(HotlistViewModel::class.java)

        adapter.onBottomReachedListener = this

        binding.profilesRv.adapter = adapter
        adapter.setVisibility(View.VISIBLE)

        // A null value is skipped, leaving the previous rows and the empty panel as they were.
        viewModel.profiles.observe(viewLifecycleOwner, {profiles ->
            if (profiles != null) {
                adapter.replaceData(profiles)
                adapter.notifyDataSetChanged()
                listener!!.profileListLoaded()

                binding.apply {
                    if (profiles.isEmpty()) {
                        emptyRelative.visibility = View.VISIBLE
                    } else {
                        emptyRelative.visibility = View.GONE
                    }
                }
            }
        })

        binding.executePendingBindings()

        // lastSelectedItem is still 0 here, so the first empty text is the position-0 variant.
        setupEmptyLabel()

        // Entry order matters: index 0 and 1 must match the positions handled in onItemSelected
        // and the names in getName.
        val hotlistData = listOf(
            Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_in),
            Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_title),
        )

        // With no context the spinner gets no adapter and therefore no entries.
        context?.let {
            binding.hotlistSpiner.adapter = BaseSpinnerAdapter(it,hotlistData)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        listener?.toggleBackButtonVisibility(true)
        // Loading starts only here, since no other path calls getProfiles. A Spinner reports its
        // current selection once it has a listener and is laid out, which triggers the position-0
        // load.
        binding.hotlistSpiner.onItemSelectedListener = this
        val animator = binding.profilesRv.itemAnimator
        // Turning off change animations keeps notifyDataSetChanged from cross-fading every row
        // when the list is swapped.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    override fun getName(): String {
        // Any value other than 0 yields the title key, so only 0 gives the other name.
        return if (lastSelectedItem != 0){
            localizeName(Localizer.LocalizationKey.member_base_list_hotlist_title)
        } else {
            localizeName(Localizer.LocalizationKey.member_base_list_hotlist_in)
        }
    }

    override fun onItemClick(profile: SearchProfile, imageView: ImageView) {
        handleProfileSelection(profile, javaClass, adapter.itemCount)
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A position outside 0 and 1 leaves lastSelectedItem and the list untouched, but the name,
        // empty label and scroll below still run.
        when(position) {
            0 -> {
                lastSelectedItem = 0
                adapter.setVisibility(View.GONE)
                adapter.visibilityOfCross = View.GONE
                viewModel.getProfiles(false)
            }
            1 -> {
                lastSelectedItem = 1
                adapter.setVisibility(View.VISIBLE)
                adapter.visibilityOfCross = View.VISIBLE
                viewModel.getProfiles(true)
            }
        }
        listener?.changeName(getName())
        setupEmptyLabel()
        binding.profilesRv.postDelayed({
            // scroll back to the top once the reloaded list is shown
            binding.profilesRv.scrollToPosition(0)
        },300)

        // Redraws the current rows so the new visibility and cross settings show before the
        // reloaded list arrives.
        adapter.notifyDataSetChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun removeItemClick(profile: SearchProfile) {
        // Removal is only offered in "my hotlist", so a success reloads that list.
        viewModel.deleteFromHotlist(profile,
         object: NetworkCallback {
             override fun success() {
                 viewModel.getProfiles(true)
             }

             // Errors are ignored, and the row stays until a later reload.
             override fun failure(errors: List<ErrorModel.ErrorObject>) {
             }
         })
    }

    /**
     * Each variant joins localized pieces with newlines: two lines for position 0, three
     * otherwise. The button is rebound so only the matching action stays attached.
     */
    private fun setupEmptyLabel() {
        if (lastSelectedItem == 0) {
            val str = Localizer.localize(Localizer.LocalizationKey.member_base_list_hotlist_empty_before)+
                    "\n"+Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link)+""
            binding.emptyTv.text = str
            binding.emptyButton.setLocalizedText(Localizer.LocalizationKey.empty_editYourProfile)
            binding.emptyButton.setOnClickListener {
                listener?.openMyProfile()
            }
        } else {
            val str = Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_before)+
                    "\n"+Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_link)+
                    "\n"+Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_after)
            binding.emptyTv.text = str
            binding.emptyButton.setLocalizedText(Localizer.LocalizationKey.empty_searchForProfiles)
            binding.emptyButton.setOnClickListener {
                listener?.openNearby()
            }
        }
    }

    override fun onBottomReached() {
        // Uses the same flag mapping as onItemSelected, so paging appends to the list now shown.
        when (lastSelectedItem) {
            0 -> {
                viewModel.addProfiles(false)
            }
            else -> {
                viewModel.addProfiles(true)
            }
        }
    }
}
