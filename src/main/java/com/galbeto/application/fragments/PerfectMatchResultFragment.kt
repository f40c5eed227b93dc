/*
 * Shows a list of profiles in one of two modes, mutual matches or people who liked the user,
 * chosen by a spinner and held in lastSelectedItem. onCreateView inflates the binding, gets the
 * view model, hooks up the adapter and observes the profile list, then reloadData points the view
 * model at the URL for the current mode and fetches. A spinner change updates the mode and URL,
 * fetches again, renames the screen through the listener and rebuilds the empty-state text.
 * Reaching the list bottom asks the view model for more profiles, which arrive through the same
 * observer.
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
import com.draverel.interfaces.FragmentListener
import com.draverel.models.SearchProfile
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.R
import com.galbeto.application.adapters.BaseSpinnerAdapter
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentPerfectMatchResultBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.PerfectMatchResultViewModel

class PerfectMatchResultFragment(): BaseProfileFragment(), SearchProfilesAdapter.OnItemClickListener, OnBottomReachedListener {

    lateinit var binding: FragmentPerfectMatchResultBinding
    private lateinit var viewModel: PerfectMatchResultViewModel
    // 0 shows mutual matches, any other value shows who liked me
    var lastSelectedItem = 10
    /**
     * Counts every spinner selection callback and is never reset, so only the first callback is
     * skipped.
     */
    var check = 0
    private val adapter: SearchProfilesAdapter =
        SearchProfilesAdapter(this, arrayListOf())

    /**
     * Sets the listener and starting mode. A fragment built with the no-argument constructor keeps
     * lastSelectedItem at 10, which every check here treats as the liked-me mode.
     */
    constructor(listener: FragmentListener, currentFragment: Int) : this() {
        this.listener = listener
        lastSelectedItem = currentFragment
    }

    /**
     * Added profiles are not put in the adapter here; they reach it through the profiles observer.
     */
    override fun onBottomReached() {
        viewModel.addProfiles()
    }

    /**
     * The title follows the mode: 0 gives the mutual-match text, and 1 or 10 give the liked-me
     * text.
     */
    override fun getName(): String {
        return if( lastSelectedItem == 0)
            localizeName(Localizer.LocalizationKey.member_base_profile_perfect_match_mutual_match)
        else
            localizeName(Localizer.LocalizationKey.member_base_profile_perfect_match_like_me)
    }

    /**
     * Needs binding and viewModel to be set first. Any nonzero mode selects spinner index 1; for
     * example, 10 becomes 1.
     */
    fun reloadData(){
        if (lastSelectedItem == 0) {
            viewModel.urlString = ServerURLConstants.matches
            binding.perfectMatchSpiner.setSelection(0)
        } else {
            viewModel.urlString = ServerURLConstants.likedMe
            binding.perfectMatchSpiner.setSelection(1)
        }
        // The scroll to the top is posted 300 ms later rather than run at once.
        binding.profilesRv.postDelayed({
            binding.profilesRv.scrollToPosition(0)
        },300)

        viewModel.getProfiles_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_perfect_match_result,
            container,
            false
        )
        // The view model is scoped to the fragment, so it lives longer than any single view
        // created here.
        viewModel = ViewModelProvider(this).get(PerfectMatchResultViewModel::class.java)

        adapter.onBottomReachedListener = this
        binding.profilesRv.adapter = adapter

        // Bound to the view lifecycle and ignores null values. Each list replaces the adapter
        // data, notifies the listener, and shows the empty view only when the list has no items.
        viewModel.profiles.observe(viewLifecycleOwner) {
            it?.let {
                adapter.replaceData(it)
                listener.profileListLoaded()

                if( it.isEmpty() ) binding.emptyRelative.visibility = View.VISIBLE
                else  binding.emptyRelative.visibility = View.GONE
            }
        }

        binding.executePendingBindings()

        val spinnerList = listOf(
            Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_mutual_match),
            Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_like_me)
        )
        // The spinner gets its adapter only while the fragment is attached to a context.
        if (context != null) {
            context?.let {
                val spinnerAdapter = BaseSpinnerAdapter(it, spinnerList)
                binding.perfectMatchSpiner.adapter = spinnerAdapter
            }
        }

        binding.perfectMatchSpiner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                check++
                // Ignore the spinner's first selection callback
                if(check>1)
                // When check is 1 or less the callback returns early. Positions 0 and 1 set the
                // mode and URL; any other position falls through and fetches with the URL
                // unchanged.
                when (position) {
                    0 -> {
                        lastSelectedItem = position
                        viewModel.urlString = ServerURLConstants.matches
                    }
                    1 -> {
                        lastSelectedItem = position
                        viewModel.urlString = ServerURLConstants.likedMe
                    }
                }
                else {
                    return
                }
                // Fetches first, then renames the screen and rebuilds the empty text so both match
                // the new mode.
                viewModel.getProfiles_2()
                listener.changeName(getName())
                setupEmptyLabel()
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Runs after the spinner listener is attached, and setupEmptyLabel follows so the label
        // matches the mode reloadData used.
        reloadData()
        setupEmptyLabel()
        return binding.root
    }

    override fun onItemClick(profile: SearchProfile, imageView: ImageView) {
        // In mutual mode the profile opens with the clicked image view. In other modes
        // handleProfileSelection receives this class and the current item count.
        if( lastSelectedItem == 0 ) openProfile(profile, imageView)
        else {
            handleProfileSelection(profile, javaClass, adapter.itemCount)
        }
    }

    override fun removeItemClick(profile: SearchProfile) {
        // Removal does nothing in this list.
        return
    }

    override fun onResume() {
        super.onResume()
        listener.toggleBackButtonVisibility( true)
    }

    /**
     * Builds two localized lines joined by a newline. The button opens perfect match in mutual
     * mode and the user's own profile in liked-me mode.
     */
    private fun setupEmptyLabel(){
        if( lastSelectedItem == 0 ){
            binding.emptyTv.text = Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_match_before) +
                    "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_match_link)
            binding.emptyButton.setLocalizedText(Localizer.LocalizationKey.empty_playPerfectMatch)
            binding.emptyButton.setOnClickListener {
                listener.openPerfectMatch()
            }
        } else {
            binding.emptyTv.text = Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_before) +
                    "\n" + Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link)
            binding.emptyButton.setLocalizedText(Localizer.LocalizationKey.empty_editYourProfile)
            binding.emptyButton.setOnClickListener {
                listener.openMyProfile()
            }
        }
    }
}
