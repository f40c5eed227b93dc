/*
 * Runs a four-step profile completion wizard inside a drawer activity. Each continue press
 * advances a step counter, checks and collects the current step fragment's values, and stacks the
 * next fragment onto the back stack. The fourth step sends the password and the collected profile
 * object through the view model. Its result comes back through the shared loading flag callback or
 * the network callbacks, and a user or VIP profile then opens ContainerActivity in a fresh task.
 * From creation until destroy or logout, a timer polls the profile status every ten seconds, and
 * an observed no-token error raises a logout alert.
 */
package com.galbeto.application.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.repository.UserRepository
import com.draverel.utils.DialogHelper
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.base.BaseDrawerActivity
import com.galbeto.application.databinding.ActivityRegistrationInfoBinding
import com.galbeto.application.fragments.RegistrationStep1Fragment
import com.galbeto.application.fragments.RegistrationStep2Fragment
import com.galbeto.application.fragments.RegistrationStep3Fragment
import com.galbeto.application.fragments.RegistrationStep4Fragment
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.setImageUrl
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.RegistrationInfoViewModel
import com.galbeto.application.views.MenuItemView
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Registered as the view model's listener in onCreate, so requestSuccess and requestFailed receive
 * that view model's network results.
 */
class RegistrationInfoActivity : BaseDrawerActivity(), ViewModelNetworkCallback {

    private lateinit var binding: ActivityRegistrationInfoBinding
    private lateinit var viewModel: RegistrationInfoViewModel

    private lateinit var profileImage: ImageView
    private lateinit var userNameTextView: TextView
    private lateinit var logoIv: ImageView

    private lateinit var menuBarBottom: LinearLayout

    private lateinit var closeMenuButton: RelativeLayout
    private lateinit var logoutButton: RelativeLayout
    private lateinit var perfectMatchResultButton: MenuItemView
    private lateinit var whoWantsMeButton: MenuItemView
    private lateinit var visitorsButton: MenuItemView
    private lateinit var hotlistButton: MenuItemView
    private lateinit var newMembersButton: MenuItemView

    /**
     * Keyed "step1" to "step4" and filled once by createFragments before the first transaction, so
     * later steps read values back from the same fragment instances that were shown.
     */
    private val fragmentMap = HashMap<String, Fragment>()

    /**
     * Holds the visible step minus one: 0 while step 1 shows, 1 after step 1 passes and step 2 is
     * pushed. Each failure path and each back press decrements it to keep that relation.
     */
    private var counter = 0

    private var timer = Timer()

    /**
     * Fires on every change of the shared loading flag, whatever request caused it. True shows the
     * loader, and false first evaluates the result and then hides the loader.
     */
    override val handleLoading: Observable.OnPropertyChangedCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val loading = (sender as ObservableBoolean).get()
                    if (loading) {
                        showLoading(this@RegistrationInfoActivity)
                    } else {
                        handleNetworkResult()
                        hideLoading()
                    }
                }
            }

    override fun requestSuccess() {
        handleNetworkResult()
    }

    /**
     * Dropping the counter from 4 to 3 lets the next continue press run step 4's submission again.
     * The shown text is the view model's stored errorMessage.
     */
    override fun requestFailed(message: String) {
        counter--
        showError(viewModel.errorMessage)
    }

    /**
     * A non-empty errorMessage counts as failure and rolls the counter back. Otherwise the loading
     * callback is unregistered so later loading changes no longer route here. The screen changes
     * only when the role is user or VIP.
     */
    private fun handleNetworkResult() {
        if (viewModel.errorMessage.isNotEmpty()) {
            counter--
            showError(viewModel.errorMessage)
        } else {
            LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
            if (viewModel.profile?.isUserRole == true || viewModel.profile?.isVIPRole == true) {
                SuperPowerManager.shared.saveFirstLogin()
                val openMainActivity = Intent(this, ContainerActivity::class.java)
                // Together with CLEAR_TASK and NEW_TASK, this starts ContainerActivity as the only
                // activity in a new task, so back cannot return to the wizard.
                openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                openMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(openMainActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration_info)
        viewModel = ViewModelProviders.of(this).get(RegistrationInfoViewModel::class.java)
        viewModel.listener = this
        // Runs before the fragments are created and before step 4 reads getProfileObject from the
        // same shared helper.
        UserProfileCreatorHelper.shared.initiate()
        createFragments()
        // Registered before any step can start a request, so the first loading transition is not
        // missed.
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        val fragment: Fragment? = fragmentMap["step1"]
        if (fragment != null) {
            // Step 1 is added without addToBackStack, so it has no back stack entry of its own.
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
        }
        UserRepository.shared.noTokenError.observe(this, Observer {
            // The empty string is the reset value that showLogoutAlert posts, so the alert is not
            // raised again for an error it has already handled.
            if (it != null && it != "") {
                showLogoutAlert()
            }
        })
        setupLocalization()
        findDrawerViews()
        setListeners()
        updateDrawer()
        drawUserAvatar()
        userNameTextView.text = viewModel.profile?.profile?.name
        updateTopLabel(1, 4)
        startTimer()
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val heightOfScreen = size.y
        // The screen height in pixels is stored in the repository only when it is below 840;
        // larger screens leave the repository value untouched.
        if (heightOfScreen < 840) {
            UserRepository.shared.heightOfScreen = heightOfScreen
        }
    }

    override fun onResume() {
        super.onResume()
        // The logo is loaded again on every resume rather than once in onCreate.
        setLogo()
    }

    override fun onDestroy() {
        // Removes this activity's callback from the shared LoadingHelper flag so the flag no
        // longer calls into a destroyed activity.
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        stopTimer()
        super.onDestroy()
    }

    private fun showLogoutAlert() {
        runOnUiThread {
            val builder = DialogHelper.createDialog(this@RegistrationInfoActivity, Localizer.localize(
                    Localizer.LocalizationKey.error), Localizer.localize(
                    Localizer.LocalizationKey.registration_complete_web))
            builder?.setCancelable(false)
            // A placeholder listener that gives the dialog a neutral button; its real click
            // behaviour is attached after show().
            builder?.setNeutralButton("OK") { dialog, which -> }
            val alertDialog = builder?.create()
            val negativeButton = alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(ContextCompat.getColor(this@RegistrationInfoActivity,
                    R.color.black_text))
            val positiveButton = alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setTextColor(ContextCompat.getColor(this@RegistrationInfoActivity,
                    R.color.black_text))
            alertDialog?.show()
            // Resets the LiveData to the empty value that the observer in onCreate ignores.
            UserRepository.shared.noTokenError.postValue("")
            // The neutral button is fetched after show(), when the dialog's buttons exist. Its
            // replaced listener stops the polling timer before logging out.
            val button = alertDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)
            button?.setOnClickListener(View.OnClickListener {
                alertDialog?.dismiss()
                stopTimer()
                Methods.logout(this, true)
            })
        }
    }

    // check if profile is in correct state
    private fun startTimer() {
        // A new Timer is created on each call because a cancelled Timer cannot schedule tasks
        // again.
        timer = Timer()
        // The first check runs immediately and then every 10 × 1000 = 10000 ms on the Timer's
        // background thread. Both callbacks are empty, so any effect comes from the view model
        // itself.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                viewModel.checkProfileStatus(object: ViewModelNetworkCallback {
                    override fun requestSuccess() {
                    }

                    override fun requestFailed(message: String) {

                    }
                })
            }
        }, 0, (10-0) * 1000.toLong())
    }

    private fun stopTimer() {
         // The timer is stopped from the logout alert and when the activity is destroyed.
         timer.cancel()
         // Clears cancelled tasks from the cancelled timer's queue.
         timer.purge()
    }

    private fun setupLocalization() {
        val button = findViewById<Button>(R.id.continueButton)
        button.setLocalizedText(Localizer.LocalizationKey.lp_register_submit.toString())
    }

    private fun setLogo() {
        Glide.with(this)
            .load(viewModel.logo)
            .into(logoIv)
    }

    private fun setListeners() {
        // setup OnClickListeners
        findViewById<Button>(R.id.continueButton).setOnClickListener { continuePressed() }
        // The drawer is closed before logging out.
        logoutButton.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            Methods.logout(this)
        }
        closeMenuButton.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun findDrawerViews() {
        // Drawer views are found by tag. The menu item tags are localized string resources, so
        // those resource values must match the tags in the layout.
        menuBarBottom = binding.drawerLayout.findViewWithTag("bottomBar")
        closeMenuButton = binding.navView.findViewWithTag("close_menu")
        logoutButton = binding.navView.findViewWithTag("logout")
        perfectMatchResultButton =
                binding.navView.findViewWithTag(resources.getString(R.string.member_base_profile_perfect_match_mutual_match))
        profileImage = binding.navView.findViewWithTag("userImage")
        profileImage.tag = null
        userNameTextView = binding.navView.findViewWithTag("username")
        whoWantsMeButton =
                binding.navView.findViewWithTag(resources.getString(R.string.member_base_profile_perfect_match_like_me))
        visitorsButton =
                binding.navView.findViewWithTag(resources.getString(R.string.member_base_list_visitors_title))
        hotlistButton =
                binding.navView.findViewWithTag(resources.getString(R.string.member_base_profile_hotlist_add))
        newMembersButton =
                binding.navView.findViewWithTag(resources.getString(R.string.member_base_list_new_title))
        logoIv = binding.navView.findViewWithTag("logo")
        logoIv.tag = null
    }

    private fun drawUserAvatar() {
        val url = viewModel.profile?.profile?.avatar?.url
        val gender = viewModel.profile?.profile?.genderId
        profileImage.setImageUrl(url, gender)
    }

    private fun updateDrawer() {
        // Every member menu entry in the drawer is disabled for the whole registration flow.
        perfectMatchResultButton.setDisabled(true)
        whoWantsMeButton.setDisabled(true)
        visitorsButton.setDisabled(true)
        hotlistButton.setDisabled(true)
        newMembersButton.setDisabled(true)
    }

    private fun createFragments() {
        fragmentMap["step1"] = RegistrationStep1Fragment()
        fragmentMap["step2"] = RegistrationStep2Fragment()
        fragmentMap["step3"] = RegistrationStep3Fragment()
        fragmentMap["step4"] = RegistrationStep4Fragment()
    }

    private fun continuePressed() {
        // Incremented before updateFragment, which decrements it again when the current step
        // rejects its data.
        counter++
        updateFragment()
    }

    override fun onBackPressed() {
        // Relabels for the step that reappears: leaving step 3 drops the counter from 2 to 1 and
        // shows step 2 of 4.
        counter--
        updateTopLabel(counter+1, 4)
        super.onBackPressed()
    }

    /**
     * Chooses the step to handle from the counter. Cases 1 to 3 add the next fragment on top of
     * the previous one and commit it with a back stack entry, so back pops one step. Case 4 and
     * each invalid case return before commit, so no fragment is pushed.
     */
    private fun updateFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        when (counter) {
            1 -> {
                val fragment = fragmentMap["step1"] as RegistrationStep1Fragment
                // On invalid input, the counter returns to 0 and step 1 stays visible with nothing
                // committed.
                if (!fragment.isValidData()){
                    counter--
                    return
                }
                closeKeyBoard()
                fragment.getValues()
                updateTopLabel(2, 4)
                // Sends the profile once step 1's values have been collected, and redraws the
                // avatar from the view model's profile.
                viewModel.updateProfile()
                drawUserAvatar()
                val fragmentStep2 = fragmentMap["step2"]
                if (fragmentStep2 != null) {
                    transaction.add(R.id.fragmentContainer, fragmentStep2)
                }
            }
            2 -> {
                // Step 2 has no validation; its values are collected unconditionally.
                val fragment = fragmentMap["step2"] as RegistrationStep2Fragment
                fragment.getValues()
                val fragmentStep3 = fragmentMap["step3"]
                if (fragmentStep3 != null) {
                    transaction.add(R.id.fragmentContainer, fragmentStep3)
                }
                updateTopLabel(3, 4)
            }
            3 -> {
                // Step 3 reads no values and only pushes step 4.
                val fragmentStep4 = fragmentMap["step4"]
                if (fragmentStep4 != null) {
                    transaction.add(R.id.fragmentContainer, fragmentStep4)
                }
                updateTopLabel(4, 4)
            }
            4 -> {
                val fragment = fragmentMap["step4"] as RegistrationStep4Fragment
                if (!fragment.isValidData()) {
                    // Clears step 4's error state and returns the counter to 3 so the same step
                    // can be submitted again.
                    fragment.resetErrors()
                    counter--
                    return
                }
                fragment.getValues()
                // The outcome arrives through handleLoading or the network callbacks, which call
                // handleNetworkResult.
                viewModel.setProfileData(fragment.getPassword(), UserProfileCreatorHelper.shared.getProfileObject())
                return
            }
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun updateTopLabel(currentStep: Int, totalSteps: Int) {
        // The localized template's first %d takes the current step and its second takes the total,
        // for example 3 then 4.
        val label = Localizer.localize(Localizer.LocalizationKey.finish_your_profile_count)
            .replaceFirst("%d", currentStep.toString())
            .replaceFirst("%d", totalSteps.toString())
        findViewById<TextView>(R.id.topFinishText).text = label
    }

    private fun closeKeyBoard() {
        val view = this.currentFocus
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
