/*
 * Shows the profiles of the user's visitors in a SearchProfilesAdapter list backed by
 * VisitorsViewModel. onCreateView registers an observer on viewModel.profiles, then asks for the
 * first load with getProfiles_2; further pages come from addProfiles each time the adapter reports
 * that its bottom was reached. Each non-null emission replaces the adapter's whole data set, tells
 * the listener the list loaded and switches the empty view on or off. The listener, given through
 * the second constructor, also receives the title, back-button visibility and the request to open
 * the user's own profile.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.FragmentListener
import com.draverel.models.SearchProfile
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.adapters.SearchProfilesAdapter
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentVisitorsBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.VisitorsViewModel

class VisitorsFragment() : BaseProfileFragment(), SearchProfilesAdapter.OnItemClickListener,
    OnBottomReachedListener {

    lateinit var binding: FragmentVisitorsBinding
    private lateinit var viewModel: VisitorsViewModel

    /**
     * Created with the fragment rather than with the view, so the same adapter and its data are
     * attached again if the view is recreated.
     */
    private val adapter = SearchProfilesAdapter(this, ArrayList())

    constructor(listener: FragmentListener) : this() {
        this.listener = listener
    }

    override fun onBottomReached() {
        viewModel.addProfiles()
    }

    override fun getName(): String {
        return localizeName(Localizer.LocalizationKey.member_base_list_visitors_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_visitors, container, false)
        viewModel = ViewModelProvider(this).get(VisitorsViewModel::class.java)

        // Set before the adapter is attached, so reaching the bottom of the list triggers
        // onBottomReached and the next page load.
        adapter.onBottomReachedListener = this
        binding.profilesRv.adapter = adapter

        // Tied to the view's lifecycle, so updates stop once the view is destroyed; a null value
        // is ignored and changes nothing on screen.
        viewModel.profiles.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.replaceData(it)

                listener.profileListLoaded()
                if (it.isNullOrEmpty()) {
                    binding.emptyRelative.visibility = View.VISIBLE
                } else {
                    binding.emptyRelative.visibility = View.GONE
                }
            }
        }

        viewModel.getProfiles_2()

        binding.executePendingBindings()

        listener.changeName(getName())

        setupEmptyLabel()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        listener.toggleBackButtonVisibility(true)
    }

    override fun onItemClick(profile: SearchProfile, imageView: ImageView) {
        handleProfileSelection(profile, this.javaClass, adapter.itemCount)
    }

    override fun removeItemClick(profile: SearchProfile) {

    }

    private fun setupEmptyLabel() {
        // The empty message is the two localized texts joined by a line break; the button under it
        // opens the user's own profile through the listener.
        val emptyLabelStr =
            Localizer.localize(Localizer.LocalizationKey.member_base_list_visitors_empty_before) +
                    "\n" +
                    Localizer.localize(Localizer.LocalizationKey.member_base_profile_perfect_match_empty_like_me_link)

        binding.emptyTv.text = emptyLabelStr
        binding.emptyButton.setLocalizedText(Localizer.LocalizationKey.empty_editYourProfile)
        binding.emptyButton.setOnClickListener { listener.openMyProfile() }
    }
}
