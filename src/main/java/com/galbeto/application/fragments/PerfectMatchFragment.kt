/*
 * Shows a stack of profile cards that can be swiped left or right, with like, dislike, image and
 * message actions on each card. onResume starts perfectMatchGame on the view model, and the update
 * callback passes perfectMathProfiles to the adapter and toggles the empty view. A swipe, whether
 * dragged or started by a button, reaches cardListener, which turns its direction into a "YES" or
 * "NO" rating for rateProfile. currentIndex is set from onCardAppeared and read by the rating,
 * image and message actions. Any mutual-match dialog is kept in mutualMatchView and closed on each
 * resume and pause.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.draverel.models.SearchProfile
import com.draverel.models.SuperpowerType
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.PerfectMatchAdapter
import com.galbeto.application.adapters.PerfectMatchAdapterListener
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentPerfectMatchBinding
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.PerfectMatchViewModel
import com.galbeto.application.views.MutualMatchDialog
import com.pawegio.kandroid.runOnUiThread
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

class PerfectMatchFragment : BaseFragment(), PerfectMatchViewModel.PerfectMatchViewModelListener,
        PerfectMatchAdapterListener {

    private lateinit var binding: FragmentPerfectMatchBinding
    private lateinit var viewModel: PerfectMatchViewModel

    private lateinit var cardStack: CardStackView
    private lateinit var manager: CardStackLayoutManager

    private var mutualMatchView: MutualMatchDialog? = null

    /**
     * Stays -1 until a card appears; getOrNull then returns null, so image and message clicks do
     * nothing.
     */
    private var currentIndex = -1
    /**
     * Built once per fragment instance, so later onCreateView calls attach the same adapter again.
     */
    private var adapter: PerfectMatchAdapter = PerfectMatchAdapter(this)

    /**
     * The like and dislike buttons use these settings to swipe the top card, so button taps reach
     * onCardSwiped just as drags do.
     */
    private val rightSwipe = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
    private val leftSwipe = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

    private val cardListener = object : CardStackListener {
        override fun onCardDragging(direction: Direction?, ratio: Float) {}
        override fun onCardRewound() {}
        override fun onCardCanceled() {}
        override fun onCardDisappeared(view: View?, position: Int) {}
        // Only Left and Right give a rating; any other direction or null is ignored.
        override fun onCardSwiped(directionStack: Direction?) {
            when(directionStack) {
                Direction.Right -> rateProfile("YES")
                Direction.Left -> rateProfile("NO")
                else -> {}
            }
        }

        // Keeps the position of the card on top for rateProfile, imageWasClicked and
        // messageClicked.
        override fun onCardAppeared(view: View?, position: Int) {
            currentIndex = position
        }

    }

    override fun update() {
        // The view is touched only through runOnUiThread, whichever thread the listener call comes
        // from.
        runOnUiThread {
            // For example, an empty profile list makes the empty view VISIBLE; any profiles hide
            // it.
            binding.emptyRelative.visibility = if (viewModel.perfectMathProfiles.isEmpty()) View.VISIBLE else View.GONE
            adapter.addProfiles(viewModel.perfectMathProfiles)
        }
    }

    override fun showMutualMatchView() {
        runOnUiThread {
            // Nothing is shown when the view model has no profile.
            viewModel.profile?.let { mutualMatchView = MutualMatchDialog.display(parentFragmentManager, it, Router.shared) }
        }
    }

    override fun showNetworkError(errorMessage: String) {
        // On a network error the empty view is shown; errorMessage is not displayed.
        runOnUiThread {
            binding.emptyRelative.visibility = View.VISIBLE
        }
    }

    override fun showMutualMatchView(profile: SearchProfile?) {
        runOnUiThread {
            // Same dialog as the view model's profile, but for a profile given by the caller; null
            // shows nothing.
            profile?.let { mutualMatchView = MutualMatchDialog.display(parentFragmentManager, it, Router.shared) }
        }
    }

    private fun showPromo() {
        // Runs before needToShowPromo, so the check below sees any change this call makes.
        SuperPowerManager.shared.updatePromoVisibility(SuperpowerType.PerfectMatchPower)
        if (SuperPowerManager.shared.needToShowPromo(SuperpowerType.PerfectMatchPower)) {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.PERFECTMACTH_PROMO)
                    .create()
                    .show()
        }
    }

    override fun getName(): String =
        localizeName(Localizer.LocalizationKey.member_base_profile_perfect_match_title)



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPerfectMatchBinding.inflate(inflater)
        // The view model is scoped to this fragment, and the listener is set again on each new
        // view so callbacks reach this instance.
        viewModel = ViewModelProvider(this).get(PerfectMatchViewModel::class.java)
        viewModel.listener = this
        
        cardStack = binding.stackView
        manager = CardStackLayoutManager(context, cardListener)
        manager.setStackFrom(StackFrom.Bottom)
        // Only horizontal swipes are allowed, matching the two cases handled in onCardSwiped.
        manager.setDirections(listOf(Direction.Left, Direction.Right))
        cardStack.layoutManager = manager
        cardStack.adapter = adapter

        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.grid_exit_transition)
        
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Router.shared.toggleBackButtonVisibility(false)
        // Profiles are requested on every resume, not only the first.
        viewModel.perfectMatchGame()

        binding.emptyTv.setLocalizedText(Localizer.LocalizationKey.member_perfect_math_empty)

        // Closing the dialog on both resume and pause keeps it from staying open after the
        // fragment leaves the foreground.
        mutualMatchView?.dismiss()
        mutualMatchView = null
    }

    override fun onPause() {
        super.onPause()

        mutualMatchView?.dismiss()
        mutualMatchView = null
    }

    private fun rateProfile(rating: String) {
        // A rating is sent only while rateCount is above zero; the index is the position last
        // reported by onCardAppeared.
        if (UserRepository.shared.rateCount > 0) {
            viewModel.sendProfileRating(rating, currentIndex)
            showPromo()
        } else {
            // No ratings left: restore the swiped card (the data change restarts the stack at its first card, so the
            // top goes back to the swiped one) and show the rating countdown overlay
            adapter.notifyDataSetChanged()
            // For example, if the swiped card was at position 3, topPosition becomes 3 and that
            // card is on top again.
            manager.topPosition = currentIndex
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.COUNTDOWN_RATING)
                    .create()
                    .show()
        }
    }

    override fun imageWasClicked() {
        // An index out of range, including -1, gives null, so no profile is opened.
        val profile = viewModel.perfectMathProfiles.getOrNull(currentIndex)
        profile?.let { Router.shared.openProfile(it.id, false, adapter.currentImage) }
    }

    override fun likeClicked() {
        // Only the animation is set here; the rating is made in onCardSwiped once the swipe ends.
        manager.setSwipeAnimationSetting(rightSwipe)
        cardStack.swipe()
    }

    override fun dislikeCLicked() {
        manager.setSwipeAnimationSetting(leftSwipe)
        cardStack.swipe()
    }

    override fun messageClicked() {
        // Opens a conversation for the card at currentIndex; nothing happens if there is no card
        // there.
        val profile = viewModel.perfectMathProfiles.getOrNull(currentIndex)
        profile?.let { Router.shared.openConversationForProfile(it) }
    }



}
