/*
 * Lists newly joined profiles for one of three periods chosen in a spinner. The spinner position
 * indexes the categories array. Selecting a period asks the view model for that category, and
 * reaching the list bottom asks it to add more for the last selected one. Each non-null update of
 * the view model's profiles replaces the adapter data and notifies the listener. The spinner
 * listener is attached in onResume, after onCreateView has set up the adapter. No load starts
 * anywhere else.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.FragmentListener
import com.draverel.models.SearchProfile
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey.*
import com.galbeto.application.R
import com.galbeto.application.adapters.BaseSpinnerAdapter
import com.galbeto.application.adapters.NewMembersAdapter
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentNewMembersBinding
import com.galbeto.application.viewmodels.NewMembersViewModel

/**
 * The fragment framework recreates fragments through the no-arg primary constructor; only the
 * secondary constructor assigns listener.
 */
class NewMembersFragment()
    : BaseProfileFragment(), NewMembersAdapter.OnItemClickListener, OnBottomReachedListener,
    AdapterView.OnItemSelectedListener {

    lateinit var binding: FragmentNewMembersBinding
    /**
     * Index into categories. It starts at 0, so paging before any selection uses "today".
     */
    private var lastSelectedItem = 0
    private lateinit var viewModel: NewMembersViewModel
    private val categoryToday = "today"
    private val categoryYesterday = "yesterday"
    private val categoryThisWeek = "thisWeek"
    /**
     * Order must match the spinner labels built in onCreateView, since the spinner position
     * indexes this array directly; an extra label would index out of bounds.
     */
    private val categories = arrayOf(categoryToday, categoryYesterday, categoryThisWeek)

    /**
     * Created once per fragment instance with an empty list, so the same adapter is reattached
     * whenever the view is recreated.
     */
    private val adapter = NewMembersAdapter(this, ArrayList())

    constructor(fragmentListener: FragmentListener) : this() {
        listener = fragmentListener
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        lastSelectedItem = position
        viewModel.getProfiles(categories[position])
        // Returns to the top 300 ms later, posted on the RecyclerView rather than done at once.
        binding.profilesRv.postDelayed({ binding.profilesRv.scrollToPosition(0) }, 300)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing happens
    }

    override fun onBottomReached() {
        // Uses the stored position so paging continues the category currently shown.
        viewModel.addProfiles(categories[lastSelectedItem])
    }

    override fun getName(): String {
        return localizeName(member_base_list_new_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_new_members,
            container, false
        )
        // Scoped to this fragment, so the view model outlives view recreation.
        viewModel = ViewModelProvider(this).get(NewMembersViewModel::class.java)
        adapter.onBottomReachedListener = this
        binding.profilesRv.adapter = adapter
        // Tied to the view lifecycle so the observer is removed when the view is destroyed; null
        // values are ignored.
        viewModel.profiles.observe(viewLifecycleOwner) {
            it?.let {
                adapter.replaceData(it)
                listener.profileListLoaded()
            }
        }
        binding.executePendingBindings()

        val spinnersData = listOf(
            localize(member_base_list_new_today),
            localize(member_base_list_new_yesterday),
            localize(member_base_list_new_inweek)
        )
        // Without a context the spinner gets no adapter and no selection callbacks.
        context?.let {
            val spinnerAdapter = BaseSpinnerAdapter(it, spinnersData)
            binding.spinner.adapter = spinnerAdapter
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        listener.toggleBackButtonVisibility(true)
        binding.spinner.onItemSelectedListener = this
    }

    override fun onItemClick(profile: SearchProfile) {
        handleProfileSelection(profile, this.javaClass)
    }
}
