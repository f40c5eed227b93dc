/*
 * Shows the user's chats as tabs, one per entry in ChatListTypes.categories, with one
 * RecyclerView. Selecting a tab goes through changeSelection. It either loads a conversation list
 * into conversationAdapter or loads system messages into messagesAdapter, swapping the adapter on
 * the view. Two LiveData observers push each result into its adapter and show or hide the shared
 * empty panel. onResume restores the last tab and refreshes badges and the empty text, and may
 * jump to the system tab. Rows on conversation tabs can be swiped to report or delete the profile.
 * onCreateView must run before onViewCreated, because the view model is assigned there.
 */
package com.galbeto.application.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.Conversation
import com.draverel.models.Message
import com.draverel.models.Profile
import com.draverel.repository.MessagesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.DialogHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.ConversationNewListAdapter
import com.galbeto.application.adapters.MessagesAdapter
import com.galbeto.application.adapters.OnBottomReachedListener
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentChatListBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.helpers.ReportUserHelper
import com.galbeto.application.helpers.Router
import com.galbeto.application.viewmodels.ChatListViewModel
import com.galbeto.application.viewmodels.ChatVMListener
import com.google.android.material.tabs.TabLayout
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener
import com.pawegio.kandroid.runDelayedOnUiThread
import com.pawegio.kandroid.runOnUiThread
import java.util.ArrayList

/**
 * Acts as the listener for three sources: the end of the conversation list, ChatListViewModel
 * callbacks and report dialog results.
 */
class ChatListFragment : BaseFragment(), OnBottomReachedListener, ChatVMListener, ReportUserHelper.ReportListener {
    override fun getName(): String =
            localizeName(Localizer.LocalizationKey.member_base_profile_chat_list)

    lateinit var binding: FragmentChatListBinding
    /**
     * Index into ChatListTypes.categories of the current tab. It starts at 0, is set only by
     * changeSelection, and drives paging in onBottomReached and the text chosen in
     * setupEmptyLabel.
     */
    private var lastPosition: Int = 0
    private lateinit var viewModel: ChatListViewModel
    /**
     * Held by the fragment rather than the view, so it keeps its rows when the view is recreated
     * and replaceData fills it again.
     */
    private val conversationAdapter = ConversationNewListAdapter(ArrayList<Conversation>())
    /**
     * True until the conversations observer delivers a list. onPause and every conversation-tab
     * selection set it back to true, and onResume refreshes the last selection only when it is
     * false.
     */
    private var isFirstRequest: Boolean = true

    private lateinit var onTouchListener: RecyclerTouchListener
    private lateinit var messagesAdapter: MessagesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are registered here rather than in onCreateView, but both depend on
        // viewModel, which onCreateView has already assigned.
        viewModel.conversations.observe(viewLifecycleOwner) {
            it?.let { list ->
                conversationAdapter.replaceData(list)
                isFirstRequest = false

                // Both observers toggle the same empty_relative panel, so its visibility follows
                // whichever list emitted last.
                if(list.isEmpty()){
                    requireView().findViewById<RelativeLayout>(R.id.empty_relative).visibility = View.VISIBLE
                } else{
                    requireView().findViewById<RelativeLayout>(R.id.empty_relative).visibility = View.GONE
                }
            }
        }
        viewModel.systemMessages.observe(viewLifecycleOwner) {
            it?.let { list ->
                messagesAdapter.replaceData(list)
                if(list.isEmpty()){
                    requireView().findViewById<RelativeLayout>(R.id.empty_relative).visibility = View.VISIBLE
                } else{
                    requireView().findViewById<RelativeLayout>(R.id.empty_relative).visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatListBinding.inflate(inflater)
        // Scoped to this fragment, so the same view model and its LiveData outlive a recreated
        // view.
        viewModel = ViewModelProvider(this).get(ChatListViewModel::class.java)
        viewModel.listener = this

        this.conversationAdapter.onBottomReachedListener = this
        LinearLayoutManager(activity?.applicationContext).reverseLayout = false

        // Clicks on system messages do nothing. isSystem marks this adapter as the one used for
        // the system tab.
        this.messagesAdapter = MessagesAdapter(object: MessagesAdapter.OnItemClickListener {
            override fun onItemClick(message: Message) {}

            override fun onPredefinedLinkClick() { }

        }, listOf()).apply {
            isSystem = true
        }

        val tabLayout = binding.tabLayout
        binding.conversationsRv.adapter = conversationAdapter
        // Each tab's tag is its localization key as a string. onTabSelected maps a tab back to its
        // category through this tag, and getCounterForKey maps it to a badge count.
        for (types in ChatListTypes.categories) {
            tabLayout.addTab(tabLayout
                    .newTab()
                    .setText(Localizer.localize(types.key))
                    .setTag(types.key.toString()))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // indexOfFirst gives -1 for an unknown or null tag, and changeSelection ignores
                // any out-of-range position.
                val position = ChatListTypes.categories.indexOfFirst { it.key.toString() == tab?.tag }
                changeSelection(position)
            }

        })

        // Built once per view. changeSelection attaches it only while a conversation tab is shown.
        onTouchListener = prepareTouchListener(binding.conversationsRv)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Router.shared.toggleBackButtonVisibility(false)

        if (!isFirstRequest) {
            viewModel.updateLastSelected()
        }

        // TabLayout selects the first added tab by itself, so select() on an already selected tab
        // would fire no listener and load nothing; such a position is loaded directly, and other
        // positions load through onTabSelected.
        if (lastPosition == 0 || binding.tabLayout.getTabAt(lastPosition)?.isSelected == true) {
            // Example: lastPosition 0 on a fresh view is already selected, so changeSelection(0)
            // loads it directly.
            changeSelection(lastPosition)
        } else {
            // Example: with lastPosition 1 and tab 0 selected, select() fires onTabSelected, which
            // calls changeSelection(1).
            uiUpdate(lastPosition)
        }

        setupBadges()
        setupEmptyLabel()
        openSystemMessageIfNeeded()

    }

    /**
     * Selecting only an unselected tab stops a loop: changeSelection calls this, the select() here
     * calls onTabSelected, and that calls changeSelection again, which now finds the tab selected
     * and stops.
     */
    private fun uiUpdate(position: Int){
        val tab = binding.tabLayout.getTabAt(position)
        tab?.let {
            if(!it.isSelected)
                it.select()
        }
    }

    override fun onPause() {
        super.onPause()
        // Reset so the next onResume does not call updateLastSelected until fresh data arrives.
        // The touch listener is detached and is attached again by the next conversation-tab
        // selection.
        this.isFirstRequest = true
        binding.conversationsRv.removeOnItemTouchListener(onTouchListener)
    }

    override fun onBottomReached() {
        // Requests the next page for the category of the current tab.
        this.viewModel.addChatList(ChatListTypes.categories[lastPosition].value)
    }

    override fun openChat() {
        Router.shared.openConversation()
    }

    override fun showMessage(message: String) =
            this.showError(message)

    private fun displayDeleteAlertForPosition(position: Int) {
        // Each builder call is skipped when createDialog returns null. The position is passed to
        // the view model's deleteConversation only when the user taps yes.
        val builder = DialogHelper.createDialog(this.context, "", Localizer.localize(Localizer.LocalizationKey.profile_banner_delete_message))
        builder?.setPositiveButton(Localizer.localize(Localizer.LocalizationKey.yes)) { _, _ ->
            this.viewModel.deleteConversation(position)
        }
        builder?.setNegativeButton(Localizer.localize(Localizer.LocalizationKey.no)) { _, _ -> }
        builder?.show()?.show()
    }

    /**
     * Tags that match none of the three keys, and tabs without a String tag, count as 0, which
     * hides their badge.
     */
    private fun getCounterForKey(key: String): Int {
        return when {
            key == Localizer.LocalizationKey.member_base_chat_all.toString() -> UserRepository.shared.counters.chat
            key == Localizer.LocalizationKey.member_base_chat_unanswered.toString() -> UserRepository.shared.counters.unreadConversations
            key == Localizer.LocalizationKey.member_base_chat_system_messages.toString() -> UserRepository.shared.counters.unreadSystemMessaged
            else -> 0
        }
    }

    private fun setupBadges() {
        val tabCount = binding.tabLayout.tabCount

        for (j in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(j)
            val key = ((tab?.tag as? String) ?: "")
            val count = getCounterForKey(key)

            tab?.let { tab ->
                val badge = tab.orCreateBadge
                badge.number = count
                // A badge is created on every tab but is visible only when its count is positive.
                badge.isVisible = count > 0

                // getColor(int, Theme) exists from API 23 (M); on older devices the badge keeps
                // its default color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    badge.backgroundColor = this.requireContext().resources.getColor(R.color.pink_button_color, null)
                }
            }
        }
    }

    private fun changeSelection(position: Int) {
        // The bounds check rejects -1 from indexOfFirst, both in onTabSelected and in
        // openSystemMessageIfNeeded.
        if (position >= 0 && position < ChatListTypes.categories.size) {
            this.viewModel.lastSelectedItem = position
            uiUpdate(position)
            lastPosition = position
            setupEmptyLabel()

            // System tab: the swipe listener is removed because these rows are messages, not
            // conversations. The scroll to the last item waits 300 ms so that loaded messages can
            // reach the adapter first.
            if (ChatListTypes.categories[position] == ChatListTypes.System) {
                this.viewModel.getSystemMessages(false)
                binding.conversationsRv.adapter = this.messagesAdapter
                binding.conversationsRv.removeOnItemTouchListener(onTouchListener)
                binding.conversationsRv.postDelayed({
                    binding.conversationsRv.scrollToPosition(this.messagesAdapter.itemCount - 1)}, 300)
            } else {
                // Removing before adding keeps the same listener from being registered twice when
                // conversation tabs are selected one after another.
                isFirstRequest = true
                binding.conversationsRv.removeOnItemTouchListener(onTouchListener)
                binding.conversationsRv.addOnItemTouchListener(onTouchListener)

                this.viewModel.getChatList(ChatListTypes.categories[position].value)
                binding.conversationsRv.adapter = conversationAdapter
            }
        }
    }

    private fun openSystemMessageIfNeeded() {
        // Clearing the system counters first means a later resume does not jump to the system tab
        // again.
        if(viewModel.counters.shouldOpenSystemMessage()){
            MessagesRepository.shared.messageCounters.clearSystemCounters()
            val systemPos = ChatListTypes.categories.indexOfFirst { it.key == Localizer.LocalizationKey.member_base_chat_system_messages }
            // The 300 ms delay lets onResume finish its own tab selection first. The view check
            // skips the work if the view has been destroyed by then.
            runDelayedOnUiThread(300){
                if (view != null) {
                    changeSelection(systemPos)
                    setupBadges()
                }

            }
        }
    }

    private fun setupEmptyLabel() {
        requireView().findViewById<TextView>(R.id.empty_tv).text =
                run {
                    // Position 2 is hard-coded as the favorites tab and gets its own empty-state
                    // text. Every other tab shares the general text.
                    if (lastPosition == 2) {
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_before)+ "\n" +
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_link)+ "\n" +
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_after)
                    } else {
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_empty_before) + "\n" +
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_no_favorites_link) + "\n" +
                        Localizer.localize(Localizer.LocalizationKey.member_base_chat_empty_after)
                    }
                }

        // The empty-state button opens the nearby screen through Router.
        requireView().findViewById<Button>(R.id.empty_button).apply {
            setLocalizedText(Localizer.LocalizationKey.empty_searchForProfiles)
            setOnClickListener {
                Router.shared.openNearby()
            }
        }
    }

    /**
     * Registering R.id.favorite as an independent view sends taps on it to
     * onIndependentViewClicked. That handler opens the same conversation as a row tap.
     */
    private fun prepareTouchListener(recycler: RecyclerView): RecyclerTouchListener{
        return RecyclerTouchListener(requireActivity(),  recycler)
                .setIndependentViews(R.id.favorite)
                .setClickable(object : RecyclerTouchListener.OnRowClickListener {
                    override fun onRowClicked(position: Int) {
                        val profile = conversationAdapter.getProfile(position)
                        val router = Router.shared

                        router.openConversationForProfile(profile)
                    }

                    override fun onIndependentViewClicked(independentViewID: Int, position: Int) {
                        val profile : Profile = conversationAdapter.getProfile(position)
                        val router = Router.shared

                        router.openConversationForProfile(profile)
                    }
                })
                .setSwipeable(true)
                .setSwipeOptionViews(R.id.report_layout, R.id.delete_layout)
                .setSwipeable(cz.easywebsro.zeniors.R.id.cell, R.id.swipe_layout){ viewID, position ->
                    val profile = conversationAdapter.getProfile(position)
                    when (viewID) {
                        R.id.delete_layout -> {
                            displayDeleteAlertForPosition(position)
                        }
                        R.id.report_layout -> reportProfile(profile)
                    }
            }
    }

    /**
     * A profile whose id string is already in reportedProfileIds only gets the reported message.
     * Otherwise report reasons are fetched before the dialog opens. A failed fetch shows nothing.
     */
    private fun reportProfile(profile: Conversation) {
        var isReported = false
        val reportedProfileIds = UserRepository.shared.reportedProfileIds
        if(reportedProfileIds != null)
            if(reportedProfileIds.contains(profile.id.toString()))
                isReported = true

        if (isReported) {
            showSuccessMessage(Localizer.localize(Localizer.LocalizationKey.member_base_profile_report_reported_text))
        } else {
            this.viewModel.getReportReasons(object : ViewModelNetworkCallback {
                override fun requestSuccess() {
                    // The dialog is built on the UI thread because the success callback is not
                    // assumed to arrive there.
                    runOnUiThread {
                        // Passing the fragment as the ReportListener routes the result back to
                        // showErrorMessage or showSuccessMessage.
                        ReportUserHelper(context, profile, this@ChatListFragment)
                                .create()
                                .show()
                    }
                }

                override fun requestFailed(message: String) { }
            })

        }
    }

    override fun showErrorMessage(message: String) {
        super.showError(message)
    }

    override fun showSuccessMessage(message: String) {
        // When the alert's callback runs, the current conversation list is given to
        // filterReportedConversations. This happens only when the LiveData value is an ArrayList;
        // otherwise nothing is filtered.
        super.showAlert(Localizer.localize(Localizer.LocalizationKey.member_base_profile_report_reported_title), message) {
            (this.viewModel.conversations.value as? ArrayList<Conversation>)?.let { list ->
                this.viewModel.filterReportedConversations(list)
            }
        }

    }
}
