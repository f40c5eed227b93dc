/*
 * Shows a tabbed pager of two authentication fragments, with one continue button that hands off to
 * whichever page is current. It also shows terms and privacy links and the app logo. onCreate
 * builds the adapter, tabs and logo once. onResume registers the loading callback, the keyboard
 * layout listener and the click handlers, and onPause removes the first two, so those
 * registrations stay paired across each resume and pause. The selected tab index, kept in
 * position, picks the button title, while a global layout listener compares visible window heights
 * between layouts to toggle the binding's isHidden flag.
 */
package com.galbeto.application.activities.newUI

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.AuthenticationFragmentAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityAuthenticationBinding
import com.galbeto.application.fragments.newUI.SignInFragment
import com.galbeto.application.fragments.newUI.SignUpFragment
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.helpers.Methods
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AuthenticationActivity : BaseActivity() {
    private lateinit var binding: ActivityAuthenticationBinding
    /**
     * Index of the selected tab; 0 gives the continue title in updateButtonTitle, any other value
     * gives the login title.
     */
    private var position = 0
    private var fragmentAdapter = AuthenticationFragmentAdapter(this)
    /**
     * Pixels the visible window height must shrink or grow by, relative to the last measurement,
     * before the keyboard listener flips isHidden.
     */
    val MIN_KEYBOARD_HEIGHT_PX = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_authentication
        )
        // The order of these calls sets the page order, so index 0 is the sign-up fragment, which
        // the position == 0 check in updateButtonTitle depends on.
        fragmentAdapter.addFragment(SignUpFragment(), Localizer.localize(Localizer.LocalizationKey.sign_up))
        fragmentAdapter.addFragment(SignInFragment(), Localizer.localize(Localizer.LocalizationKey.sign_in))
        binding.pager.adapter = fragmentAdapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = fragmentAdapter.getTitle(position)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to index 0, the first page.
                position = tab?.position ?: 0
                updateButtonTitle()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        val appOptions = HelperObjectsRepository.shared.appOptions
        // When the options or their logo are null, the binding still receives a non-null value.
        val logo = appOptions?.logo ?: ""
        binding.appLogo = logo
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        initKeyBoardListener()
        updateButtonTitle()
        // Runs on every resume, so the loading callback added inside is paired with its removal in
        // onPause instead of piling up.
        setupListeners()
        binding.terms.paintFlags = binding.terms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setupLocalization()
    }

    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
    }

    private fun setupLocalization(){
        binding.privacy.setLocalizedText(Localizer.LocalizationKey.member_base_privacy_title)
        binding.terms.setLocalizedText(Localizer.LocalizationKey.member_base_agb_title)
        binding.andTv.setLocalizedText(Localizer.LocalizationKey.and_txt)
        binding.termsText.setLocalizedText(Localizer.LocalizationKey.auth_description)
    }

    private fun setupListeners() {
        binding.terms.setOnClickListener {
            startActivity(Methods.prepareTermsAndPrivacyWebIntent(this, "terms"))
        }
        binding.privacy.setOnClickListener {
            startActivity(Methods.prepareTermsAndPrivacyWebIntent(this, "privacy"))
        }
        binding.closeWeb.setOnClickListener {
            findViewById<LinearLayout>(R.id.webContainer).visibility = View.GONE
        }
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        binding.continueButton.setOnClickListener {
            // Uses the pager's current item rather than the stored position, then lets that
            // fragment run its own action.
            val currentFragment = fragmentAdapter.getFragment(binding.pager.currentItem)
            currentFragment.proceedAction()
        }
    }

    private fun updateButtonTitle() {
        binding.buttonTitle = if (position == 0) Localizer.localize(Localizer.LocalizationKey.continue_btn) else Localizer.localize(Localizer.LocalizationKey.login)
        binding.executePendingBindings()
    }

    private fun initKeyBoardListener() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Detects the soft keyboard without a dedicated API by watching how the visible part of the
     * window changes height between layout passes.
     */
    private var keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Zero means nothing has been measured yet, so the first layout pass only records a
        // baseline.
        private var lastVisibleDecorViewHeight = 0
        private val windowVisibleDisplayFrame = Rect()

        override fun onGlobalLayout() {
            // Retrieve visible rectangle inside window.
            val decorView: View = window.decorView
            decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
            val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

            // Decide whether keyboard is visible from changing decor view height.
            if (lastVisibleDecorViewHeight != 0) {
                // With the 100 px threshold, a drop from 1800 to 1000 hides (1800 > 1100) and a
                // rise from 1000 back to 1800 shows again (1100 < 1800). Changes of 100 or less
                // leave the flag unchanged.
                if (lastVisibleDecorViewHeight > visibleDecorViewHeight.plus(MIN_KEYBOARD_HEIGHT_PX)) {
                    binding.isHidden = true
                } else if (lastVisibleDecorViewHeight.plus(MIN_KEYBOARD_HEIGHT_PX) < visibleDecorViewHeight) {
                    binding.isHidden  = false
                    binding.executePendingBindings()
                }
            }
            // Save current decor view height for the next call.
            lastVisibleDecorViewHeight = visibleDecorViewHeight
        }
    }
}
