/*
 * Drives a single chat screen. It binds a ChatViewModel that supplies the messages, the current
 * user and the receiver's profile, and renders the messages in a RecyclerView through
 * MessagesAdapter. The view model calls back through refresh and showViewModelMessage, which move
 * onto the UI thread to redraw the list and flirt counter or to choose an overlay from the view
 * model's error codes. onCreateView must run before anything else, because it assigns binding,
 * viewModel and adapter and wires the send, predefined-message, counter and back listeners. A
 * keyboard listener hides the profile header while the keyboard is open and is unregistered in
 * onDestroyView.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.draverel.interfaces.SingleChatInterface
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.Message
import com.draverel.models.SuperpowerType
import com.draverel.models.UserResponseModel
import com.draverel.repository.MessagesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.DialogHelper
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.adapters.MessagesAdapter
import com.galbeto.application.base.BaseProfileFragment
import com.galbeto.application.databinding.FragmentSingleChatBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ChatViewModel
import com.galbeto.application.views.PredefinedMessagesView
import com.pawegio.kandroid.runOnUiThread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

@Suppress("DEPRECATION")
class SingleChatFragment : BaseProfileFragment(), ViewModelMessageInterface,
        SingleChatInterface,
        MessagesAdapter.OnItemClickListener {
    /**
     * Assigned in onCreateView only when viewModel.messages is non-null, and replaced with a fresh
     * instance by refreshMessages.
     */
    private lateinit var adapter: MessagesAdapter
    /**
     * Opens the READ_NOW overlay only for received messages that are blurred or whose text
     * contains "***". Taps on the user's own messages, or on plain received ones, do nothing.
     */
    override fun onItemClick(message: Message) {
        if (!message.isMine && (message.isBlurred  || message.message.contains("***"))) {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.READ_NOW).create()
                    .show()
        }
    }

    override fun getName() =
            Localizer.localize(Localizer.LocalizationKey.member_base_profile_chat.toString())

    /**
     * Redraws from view model state by swapping the adapter data and writing the counter as
     * "flirtsCount/maxFlirtCount", for example "3/10". If the user or status is null, the
     * interpolation prints "null/null".
     */
    override fun refresh() {
        requireActivity().runOnUiThread {
            viewModel.messages?.let {
                adapter.replaceData(it)
            }
            binding.counterTv.text =
                    "${viewModel.currentUser?.status?.flirtsCount}/${viewModel.currentUser?.status?.maxFlirtCount}"
            // Give the list a moment to update before scrolling to the latest message
            kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                // The wait runs on an IO coroutine so the UI thread is not held, and the scroll
                // itself is posted back to the UI thread.
                delay(400)
                activity?.runOnUiThread {
                    // The index comes from MessagesRepository.shared.messages, not
                    // viewModel.messages. An empty repository list gives position -1.
                    binding.chatRv.scrollToPosition(MessagesRepository.shared.messages.size - 1)
                }
            }
        }
    }

    /**
     * Codes are tested in the fixed order 87, 88, 89, 90, so when several are present the first in
     * that order wins. For 87 to 89 a null receiverProfile shows nothing at all, since the else
     * branches are not reached. showError runs only when none of the four codes is present.
     */
    override fun showViewModelMessage(message: String) {
        requireActivity().runOnUiThread {
            if (viewModel.codes.contains(87))
                viewModel.receiverProfile?.let {
                    VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.RESPONSE_BLOCKED, it)
                            .create().show()
                }
            else if (viewModel.codes.contains(88))
                viewModel.receiverProfile?.let {
                    // For code 88, expired users are shown how flirts work, while everyone else
                    // gets the chat countdown.
                    val overlayType =
                            if (viewModel.currentUser?.isUserExpired == true)
                                VIPOverlayHelper.OverlayType.HOW_FLIRTS_WORK
                            else
                                VIPOverlayHelper.OverlayType.COUNTDOWN_CHAT
                    VIPOverlayHelper(context, overlayType, it)
                            .create()
                            .show()
                }
            else if (viewModel.codes.contains(89))
                viewModel.receiverProfile?.let {
                    VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.RESPONSE_LIMITED, it)
                            .create()
                            .show()
                }
            else if (viewModel.codes.contains(90))
                // Code 90 is the only blocked case that builds its overlay without the receiver's
                // profile.
                VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.RESPONSE_BLOCKED)
                        .create()
                        .show()
            else
                showError(message)
        }
    }


    /**
     * Shows an error dialog titled with the chat-mismatch text. If createDialog returns null, no
     * dialog appears.
     */
    fun showAlerts(action: (() -> Unit)? = null) {
        requireActivity().runOnUiThread {
            DialogHelper.createDialog(
                context,
                Localizer.localize(Localizer.LocalizationKey.error),
                Localizer.localize(Localizer.LocalizationKey.overlay_chat_mismatch_title)
            )
                ?.setOnDismissListener {
                    // Dismissing the dialog in any way leaves the chat screen.
                    requireActivity().onBackPressed()
                }?.show()
        }
    }

    lateinit var binding: FragmentSingleChatBinding
    lateinit var viewModel: ChatViewModel
    /**
     * Keeps the keyboard-listener registration so it can be removed when the view is destroyed or
     * recreated.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_single_chat, container, false
        );
        // Scoped to this fragment, so the same ChatViewModel instance is returned for as long as
        // the fragment lives.
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        // Registered before refresh or any network call, so view model messages have a receiver
        // from the start.
        viewModel.listener = this

        val manager = LinearLayoutManager(activity?.applicationContext)
        // Oldest messages sit at the top and the newest at the bottom, which is why every scroll
        // targets the last index.
        manager.reverseLayout = false
        binding.chatRv.layoutManager = manager
        viewModel.messages?.let {
            adapter = MessagesAdapter(this, it)
            binding.chatRv.adapter = adapter
        }
        viewModel.saveUserId()

        // Removes any earlier registration so that recreating the view does not stack keyboard
        // listeners.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity(), { isOpen ->
            if (isOpen) {
                binding.chatProfileInfo.visibility = View.GONE
            } else {
                binding.chatProfileInfo.visibility = View.VISIBLE
            }
        });

        // The "read now" overlay appears only when the chat already has messages and the
        // repository's user is FREE_EXPIRED. This reads UserRepository.shared.currentUser rather
        // than viewModel.currentUser.
        val hasMessages = !viewModel.messages.isNullOrEmpty()
        val visibility = when {
            !hasMessages -> View.GONE
            UserRepository.shared.currentUser?.status?.userStatus == UserResponseModel.UserStatus.FREE_EXPIRED -> View.VISIBLE
            else -> View.GONE
        }
        binding.overlayHelper.visibility = visibility

        viewModel.singleChatListener = this
        // Runs after the adapter exists, so the first draw and scroll can use it.
        refresh()
        // System messages have no sender, so there is no receiver's profile to load.
        if (!MessagesRepository.shared.isSystemMessge) viewModel.getProfileData(object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                requireActivity().runOnUiThread {
                    binding.recieverProfile = viewModel.receiverProfile
                    binding.executePendingBindings()
                }
            }

            override fun requestFailed(message: String) {
                requireActivity().runOnUiThread {
                    showAlerts()
                }
            }
        })
        setupListeners()
        setupVisibilityOfPredefinedContainer()
        return binding.root

    }

    /**
     * Visible only for an empty chat that has predefined messages. For example, no messages and
     * three predefined ones gives VISIBLE; after any send clears predifined, the result is GONE.
     */
    fun setupVisibilityOfPredefinedContainer() {
        val messages = viewModel.messages ?: arrayListOf()
        val isPredifinedEmpty = messages.isNullOrEmpty() && viewModel.predifined.isNullOrEmpty().not()
        binding.predifinedContainer.visibility = if (isPredifinedEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Reloads through the view model and then attaches a new adapter instead of calling
     * replaceData, scrolling to the repository's last index.
     */
    fun refreshMessages() {
        viewModel.refreshMessages()
        viewModel.messages?.let {
            runOnUiThread {
                adapter = MessagesAdapter(this, it)
                binding.chatRv.adapter = adapter
                binding.chatRv.scrollToPosition(MessagesRepository.shared.messages.size - 1)
            }
        }
    }

    /**
     * Unlike the profile load in onCreateView, a failure here only logs and leaves the screen
     * open.
     */
    private fun restoreUser() {
        viewModel.restoreUser(object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                requireActivity().runOnUiThread {
                    binding.recieverProfile = viewModel.receiverProfile
                    binding.executePendingBindings()
                }
            }

            override fun requestFailed(message: String) {
                Log.d("TAG", "errorssssss")
            }
        })
    }

    override fun onResume() {
        // Hides the app bar while the chat is shown; onStop turns it back on.
        appBarVisibility = false
        super.onResume()
        // A pending message is typed into the field and sent by clicking the send button, so it
        // goes through the same empty, duplicate and expiry checks. It is then cleared so the next
        // resume cannot resend it, even if those checks rejected it.
        MessagesRepository.shared.sendingMessage?.let {
            binding.messageEditText.setText(it)
            binding.sendBtn.callOnClick()
            MessagesRepository.shared.sendingMessage = null
        }
    }

    override fun onStop() {
        super.onStop()
        Router.shared.toggleAppBarVisibility(true)
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView so the listener never touches the binding of a
        // torn-down view.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    override fun setupLocalization() {
        binding.messageEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_chat_message_placeholder.toString())
        binding.predifinedTitle.setLocalizedText(Localizer.LocalizationKey.predifined_messages_title)
        binding.overlayHelper.setLocalizedText(Localizer.LocalizationKey.member_form_chat_read_now)
    }

    private fun setupListeners() {
        binding.chatProfileInfo.setOnClickListener {
            viewModel.receiverProfile?.id?.let { openProfileChat(it) }
        }
        // Only an empty string is ignored here, so whitespace-only text gets past this check.
        binding.sendBtn.setOnClickListener {
            val message = binding.messageEditText.text.toString()
            if (message.isEmpty())
                return@setOnClickListener
            val isCheckNeeded = viewModel.messages?.isNotEmpty()

            // Skip sending when the text repeats the last message in the chat
            if (isCheckNeeded == true) {
                // The trimmed text is compared with the last message's text, but the untrimmed
                // text is what gets sent. For example, typing "hi " after "hi" clears the field
                // without sending.
                val messageIsSame = message.trim() == viewModel.messages?.last()?.message
                if (messageIsSame) {
                    binding.messageEditText.setText("")
                    return@setOnClickListener
                }
            }

            // Expired users get the blocked-flirt overlay, and their text stays in the field.
            if (viewModel.currentUser?.isUserExpired == true) {
                VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.BLOCKED_FLIRT)
                        .create()
                        .show()
                return@setOnClickListener
            }
            viewModel.sendMessage(message)
            binding.messageEditText.setText("")
            // After a first send the predefined suggestions are dropped, which hides their
            // container.
            viewModel.predifined.clear()
            showPromo()
            setupVisibilityOfPredefinedContainer()

        }

        binding.backAction.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.overlayHelper.setOnClickListener {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.READ_NOW).create()
                    .show()
        }

        binding.predifinedContainer.setOnClickListener {
            // A chosen predefined message passes the same expiry gate as typed text but skips the
            // duplicate check.
            PredefinedMessagesView.display(parentFragmentManager, viewModel.predifined) {
                if (viewModel.currentUser?.isUserExpired == true) {
                    VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.BLOCKED_FLIRT)
                            .create()
                            .show()
                    return@display
                }
                viewModel.sendMessage(it)
                showPromo()
                viewModel.predifined.clear()
                setupVisibilityOfPredefinedContainer()
            }
        }
        binding.counterLayout.setOnClickListener {
            // A null user or status makes this false, so that case falls through to
            // HOW_FLIRTS_WORK.
            val isEmptyFlirts = viewModel.currentUser?.status?.flirtsCount == 0
            // With zero flirts left, expired users see BLOCKED_FLIRT and others see
            // COUNTDOWN_FLIRT. Any other count shows how flirts work.
            val overlayType = if (isEmptyFlirts) {
                if (viewModel.currentUser?.isUserExpired == true)
                    VIPOverlayHelper.OverlayType.BLOCKED_FLIRT
                else
                    VIPOverlayHelper.OverlayType.COUNTDOWN_FLIRT
            } else {
                VIPOverlayHelper.OverlayType.HOW_FLIRTS_WORK
            }
            VIPOverlayHelper(requireContext(), overlayType).create().show()
        }
    }


    override fun onPredefinedLinkClick() {
        startActivity(Methods.prepareWebPredefinedMessageIntent())
    }

    /**
     * The ChatPower promo overlay appears only when needToShowPromo returns true. After showing
     * it, updatePromoVisibility is called for the same superpower.
     */
    fun showPromo() {
        SuperPowerManager.shared
                .needToShowPromo(SuperpowerType.ChatPower)
                .takeIf { it == true }
                ?.let {
                    VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.CHAT_PROMO)
                            .create()
                            .show()
                    SuperPowerManager.shared.updatePromoVisibility(SuperpowerType.ChatPower)
                }
    }
}
