/*
 * Hosts the app's main screen, which has one fragment container, a top bar, a bottom tab bar and a
 * drawer, and turns navigation requests into fragment transactions through addFragmentToFront.
 * Requests come from the Router, push notifications, deep links, in-app links and the tutorial.
 * Profile screens are opened by first fetching details through ContainerViewModel;
 * viewModelProfileCallback then picks the fragment from the openingMineProfile and openingPhotos
 * flags set just before the request. After a transaction the top bar buttons, the counter and the
 * bottom highlight are recomputed from the topmost fragment. onResume registers listeners and
 * observable callbacks that onPause removes, and a Timer started in onCreate polls login and
 * counters every 30 seconds until logout or onDestroy cancels it.
 */
package com.galbeto.application.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.draverel.CodeBaseConfig
import com.draverel.FrameWork.Localization.Localization
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.NavigationListener
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.CountersModel
import com.draverel.models.Profile
import com.draverel.repository.MessagesRepository
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.services.DatingFirebaseMessagingService
import com.draverel.utils.DeepLinkHelper
import com.draverel.utils.DeepLinkType
import com.draverel.utils.DialogHelper
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LinkHandler
import com.draverel.utils.LinkHandlerListener
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.PushNotificationActionReceiver
import com.draverel.utils.PushNotificationIntentProcessor
import com.draverel.utils.TabBarVisibilityHelper
import com.draverel.utils.TimeZoneHelper
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.CovidPromoActivityNext
import com.galbeto.application.activities.newUI.GeoTestActivity
import com.galbeto.application.base.BaseDrawerActivity
import com.galbeto.application.databinding.ActivityContainerBinding
import com.galbeto.application.databinding.AppBarMainBinding
import com.galbeto.application.databinding.TopBarMainBinding
import com.galbeto.application.fragments.ChangePasswordFragment
import com.galbeto.application.fragments.ChatListFragment
import com.galbeto.application.fragments.EditProfileFragment
import com.galbeto.application.fragments.FilterFragment
import com.galbeto.application.fragments.MenuFragment
import com.galbeto.application.fragments.NearbyFiltersListener
import com.galbeto.application.fragments.NearbyFragment
import com.galbeto.application.fragments.NewMembersFragment
import com.galbeto.application.fragments.PerfectMatchFragment
import com.galbeto.application.fragments.ProfileFragment
import com.galbeto.application.fragments.ProfileListFragment
import com.galbeto.application.fragments.ProfileListFragmentType
import com.galbeto.application.fragments.SingleChatFragment
import com.galbeto.application.fragments.SuperPowersFragment
import com.galbeto.application.fragments.SupportFragment
import com.galbeto.application.fragments.UserPhotosFragment
import com.galbeto.application.fragments.UserSettingsFragment
import com.galbeto.application.helpers.AppReviewHelper
import com.galbeto.application.helpers.CustomExceptionHandler
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.PaymentManager
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.TutorialManager
import com.galbeto.application.helpers.TutorialManagerListener
import com.galbeto.application.helpers.TutorialParent
import com.galbeto.application.helpers.TutorialTip
import com.galbeto.application.helpers.VIPBenefitsAlertHelper
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.toggleVisibility
import com.galbeto.application.viewmodels.ContainerViewModel
import com.galbeto.application.views.MutualMatchDialog
import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment
import com.pawegio.kandroid.runDelayedOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Request code that onActivityResult matches before it looks at the promo screen's result.
 */
const val CovidPromoActivityRequestCode = 6372

/**
 * Implements the listener interfaces so that services, helpers and fragments can send navigation
 * and counter requests here; most of these implementations end in addFragmentToFront or in a view
 * model request.
 */
class ContainerActivity : BaseDrawerActivity(), FragmentListener,
    DatingFirebaseMessagingService.MessagingListener, LinkHandlerListener,
    PushNotificationActionReceiver.PushIntentInterface,
    PushNotificationIntentProcessor.PushNotificationActionListener, TutorialManagerListener,
    NavigationListener, NearbyFiltersListener {
    private lateinit var binding: ActivityContainerBinding
    private lateinit var appbarBinding: AppBarMainBinding
    private lateinit var topBarBinding: TopBarMainBinding
    private lateinit var tutorialManager: TutorialManager
    private lateinit var viewModel: ContainerViewModel
    /**
     * Image carried into the transition when a ProfileFragment is added; openProfile sets it and
     * every back press clears it.
     */
    private var profileImageToAnimate: ImageView? = null
    private lateinit var appReviewHelper: AppReviewHelper
    /**
     * Passed to the next ProfileFragment that viewModelProfileCallback creates.
     */
    private var isDetailsOpenedFromNearby: Boolean = false
    /**
     * Time of the last logo tap, compared with timeInterval to count quick taps.
     */
    private var lastClickedTime: Long = 0L
    /**
     * openingPhotos and openingMineProfile are read only when a profile request succeeds, so the
     * values set by the latest openProfile, openPhotos or openPreview call decide which fragment
     * appears.
     */
    private var openingPhotos = false
    private var openingMineProfile = false

    /**
     * Refreshes the top counter only when the shared flag turns true; a change to false does
     * nothing. The cast relies on the callback being registered on an ObservableBoolean, as
     * setupPropertyCallbacks does.
     */
    private val handleUpdateCounters = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            if ((observable as ObservableBoolean).get()) {
                updateTopCounters()
            }
        }
    }

    /**
     * Chooses the fragment after profile details load: own profile with photos gives
     * UserPhotosFragment, own profile alone gives EditProfileFragment, and anything else gives
     * ProfileFragment. The work is posted to the UI thread, so the thread the callback arrives on
     * does not matter.
     */
    private val viewModelProfileCallback = object : ViewModelNetworkCallback {
        override fun requestSuccess() {
            runOnUiThread {
                if (openingMineProfile && openingPhotos) {
                    addFragmentToFront(UserPhotosFragment(this@ContainerActivity))
                } else if (openingMineProfile) {
                    addFragmentToFront(EditProfileFragment())
                } else {
                    addFragmentToFront(ProfileFragment(isDetailsOpenedFromNearby))
                }
            }
        }

        override fun requestFailed(errorMesage: String) {
            showError(errorMesage)
        }

    }

    /**
     * Shared by the chat requests; success opens the conversation, which also refetches the
     * counters.
     */
    private val viewModelChatCallback = object : ViewModelNetworkCallback {
        override fun requestSuccess() {
            openConversation()
        }

        override fun requestFailed(errorMesage: String) {
            showError(errorMesage)
        }

    }

    /**
     * Armed for 700 ms by a back press when the back stack is empty; a second press inside that
     * window lets the activity go back normally.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Mirrors TabBarVisibilityHelper's flag onto the bottom bar with a fade in or out.
     */
    private val handleTabBarVisibility = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            if ((observable as ObservableBoolean).get()) {
                showTabBar()
            } else {
                hideTabBar()
            }
        }
    }

    /**
     * The single timer for the status poll; once logout or onDestroy cancels it, a java.util.Timer
     * cannot be scheduled again.
     */
    private val timer: Timer = Timer()

    /**
     * Built at field initialisation with this activity as its listener; it turns push intents into
     * the pushAction calls below.
     */
    private val notificationProcessor = PushNotificationIntentProcessor(this)
    override fun processIntent(intent: Intent?) {
        notificationProcessor.processIntent(intent)
    }

    override fun pushActionOpenMessages(userId: String?) {
        // A null, non-numeric or non-positive userId leaves profileId at 0 and falls through to
        // the system messages.
        var profileId = 0
        // For example, "42" yields 42 and loads that profile's details, while "abc" or "-3" ends
        // in the system messages.
        try {
            if (userId != null) {
                profileId = userId.toInt()
            }
        } catch (exception: Exception) {}
        if (profileId > 0) {
            viewModel.getProfileDetails(profileId, true, object : ViewModelNetworkCallback {
                override fun requestSuccess() {

                    // When the view model flags the conversation for update, a chat already on top
                    // reloads its messages and a new SingleChatFragment is still pushed, because
                    // addFragmentToFront lets a SingleChatFragment stack on another. Otherwise
                    // openConversation refetches counters and then pushes the chat.
                    if (viewModel.shouldUpdateConversation) {
                        val chatFragment = supportFragmentManager.fragments.last() as? SingleChatFragment
                        chatFragment?.refreshMessages()
                        addFragmentToFront(
                            SingleChatFragment()
                        )
                    } else {
                        openConversation()
                    }
                }

                override fun requestFailed(errorMesage: String) {
                    showError(errorMesage)
                }

            })
        } else {
            viewModel.getSystemMessages(viewModelChatCallback)
        }
    }

    override fun pushActionOpenHotlist() {
        openHotlist()
    }

    override fun pushActionOpenLikedMe() {
        openWhoWantsMe()
    }

    override fun pushActionOpenPerfectMatchResult() {
        openPerfectMatchResult()
    }

    override fun pushActionOpenPayment() {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("type", VIPOverlayHelper.OverlayType.NOTIFICATION)
        startActivity(intent)
    }

    override fun pushActionOpenNearby() {
        openNearby()
    }

    /**
     * toInt is not guarded here, so a non-numeric id throws NumberFormatException instead of
     * falling back as pushActionOpenMessages does.
     */
    override fun openProfile(profId: String) {
        this.openProfile(profId.toInt(), false, null)
    }

    override fun openNearby() {
        // addFragmentToFront swaps in a NearbyFragment the manager already holds under its
        // class-name tag, so this new instance is used only when none is held.
        addFragmentToFront(NearbyFragment(this))
    }

    override fun openNearbyFromPassChange() {
        addFragmentToFront(NearbyFragment(this))
    }

    override fun openLinkSupport() {
        addFragmentToFront(SupportFragment(this))
    }

    override fun openLinkPayment() {
        openPayment()
    }

    override fun openRegPageFromPassChange() {
        startActivity(Intent(this, RegistrationInfoActivity::class.java))
    }


    override fun openMyProfile() {
        // Does nothing while the view model has no profile loaded; openProfileEdit behaves the
        // same way.
        val id = viewModel.profile?.profileID ?: return
        openProfile(id, true, null)
    }

    /**
     * Clears both flags, so even the user's own profile is shown as ProfileFragment; openProfile
     * would switch to the edit screen for the own id.
     */
    private fun openPreview() {
        val id = viewModel.profile?.profileID ?: return
        openingMineProfile = false
        openingPhotos = false
        viewModel.getProfileDetails(id, false, viewModelProfileCallback)
    }

    override fun updateCounters() {
        viewModel.fetchCounters()
    }

    override fun openConversation() {
        // May be reached from a network callback thread; addFragmentToFront moves the transaction
        // onto the UI thread.
        updateCounters()
        addFragmentToFront(SingleChatFragment())
    }

    override fun openSystemMessages() {
        viewModel.getSystemMessages(viewModelChatCallback)
    }

    override fun openConversationForProfile(profile: Profile) {
        viewModel.getConversationMessages(profile, viewModelChatCallback)
    }

    // Loads the profile by its ID, then opens the conversation with it.
    private fun openConversationForProfile(totalProfileID: Int) {
        viewModel.getProfileDetails(totalProfileID, true, object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                openConversation()
            }

            override fun requestFailed(errorMesage: String) {
                showError(errorMesage)
            }
        })
    }

    override fun toggleBackButtonVisibility(isVisible: Boolean) {
        updateTopViewsVisibility()
        topBarBinding.backButton.toggleVisibility(isVisible)
    }

    override fun toggleAppBarVisibility(isVisible: Boolean) {
        // Both bars fade together, and afterwards the counter text is refreshed for the current
        // top fragment.
        if (isVisible) {
            showTopBar()
            showTabBar()
        } else {
            hideTopBar()
            hideTabBar()
        }
        updateTopCounters()
    }

    override fun closeBlockedUser() {
        runOnUiThread {
            // Reads the back-stack entry just below the top, so it expects at least two entries.
            // Entry names are the fragment class names that addFragmentToFront sets; when that
            // name contains "SingleChat", the stack is popped back to the NearbyFragment entry,
            // which is kept, so the blocked user's chat closes as well; otherwise back goes one
            // step.
            val previousFragment = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 2)
            if (previousFragment.name != null && previousFragment.name!!.contains("SingleChat")) {
                supportFragmentManager.popBackStack(NearbyFragment::class.java.name, 0)
                setupBottomHighlight(NearbyFragment::class.java)
            } else {
                onBackPressed()
            }
        }
    }

    fun updateCurrentUser() {
        viewModel.updateProfileData()
    }

    override fun openProfile(profileId: Int, isMine: Boolean, imageToAnimate: ImageView?, isNearby: Boolean) {
        openingMineProfile = isMine
        // An id equal to the loaded user's own profile forces the own-profile path even when
        // isMine is false; for example, with own id 7, openProfile(7, false, ...) shows
        // EditProfileFragment.
        if (profileId == viewModel.profile?.profileID) {
            openingMineProfile = true
        }
        profileImageToAnimate = imageToAnimate
        isDetailsOpenedFromNearby = isNearby
        openingPhotos = false
        viewModel.getProfileDetails(profileId, false, viewModelProfileCallback)
    }

    override fun openPhotos(profileId: Int) {

        // Setting both flags makes the callback show UserPhotosFragment whatever id is passed.
        openingMineProfile = true
        openingPhotos = true
        viewModel.getProfileDetails(profileId, false, viewModelProfileCallback)
    }

    override fun openProfileSettings() {
        viewModel.getProfileSettings(object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                addFragmentToFront(UserSettingsFragment())
            }

            override fun requestFailed(errorMesage: String) {
                // The server's message is dropped and a fixed text is shown instead.
                showError("Error getting settings")
            }
        })
    }

    override fun openPerfectMatch() {
        addFragmentToFront(PerfectMatchFragment())
    }

    override fun openChangePassword() {
        addFragmentToFront(ChangePasswordFragment(this))
    }

    override fun profileListLoaded() {
        viewModel.fetchCounters()
    }

    override fun updateProfileData() {
        setProfileDataToDrawerViews()
    }

    /**
     * Shown for a non-empty noTokenError. The dialog cannot be cancelled, and the OK button's
     * listener is replaced after show, because AlertDialog.getButton returns the button only once
     * the dialog is shown. Posting an empty string clears the error, which the observer in
     * onCreate ignores. The OK press stops the status timer before logging out.
     */
    private fun showLogoutAlert(errorMesage: String) {
        runOnUiThread {
            val dialogBuilder = DialogHelper.createDialog(
                this,
                Localizer.localize(Localizer.LocalizationKey.error),
                errorMesage
            )
            dialogBuilder?.setCancelable(false)
            dialogBuilder?.setNeutralButton("OK") { dialog: DialogInterface?, which: Int -> }
            val alertDialog = dialogBuilder?.create()
            alertDialog?.show()
            UserRepository.shared.noTokenError.postValue("")
            val okBtn = alertDialog?.getButton(DialogInterface.BUTTON_NEUTRAL)
            okBtn?.setOnClickListener {
                alertDialog?.dismiss()
                timer.cancel()
                Methods.logout(this)
            }
        }
    }

    /**
     * Reads the pending link from DeepLinkHelper and clears it afterwards, so each link is handled
     * once. It runs on a background coroutine, and addFragmentToFront moves the fragment work to
     * the UI thread. Photos open only when the own profile is loaded.
     */
    private fun processDeepLink() {
        val link = DeepLinkHelper.deepLink
        if (link != null) {
            when (link) {
                DeepLinkType.Messages -> addFragmentToFront(ChatListFragment())
                DeepLinkType.MessageShow -> openConversationForProfile(link.profileId)
                DeepLinkType.Hotlist -> openHotlist()
                DeepLinkType.WhoLikesMe -> openWhoWantsMe()
                DeepLinkType.PerfectMatch -> openPerfectMatchResult()
                DeepLinkType.Newtoday -> openNewMembers()
                DeepLinkType.Visitors -> openVisitors()
                DeepLinkType.Payment -> openPayment()
                DeepLinkType.ProfileMe -> openMyProfile()
                DeepLinkType.ProfilePhotos -> viewModel.profile?.profileID?.let { openPhotos(it) }
                DeepLinkType.ProfileSettings -> openSettings()
                DeepLinkType.OtherProfileDetail -> openProfile(link.profileId, false, null)
                DeepLinkType.Support -> openSupport()
                else -> Log.d("TAG", "wjkkjewjkewjkwjkew")
            }
            DeepLinkHelper.deepLink = null
        }

    }

    override fun openPerfectMatchResult() {
        addFragmentToFront(
            ProfileListFragment(
                ProfileListFragmentType.PERFECTMATCHRESULT
            )
        )
    }

    override fun openWhoWantsMe() {
        addFragmentToFront(
            ProfileListFragment(
                ProfileListFragmentType.WHOWANTSME
            )
        )
    }

    override fun openVisitors() {
        addFragmentToFront(
            ProfileListFragment(
                ProfileListFragmentType.PROFILEVISITORS
            )
        )
    }

    override fun openHotlist() {
        addFragmentToFront(
            ProfileListFragment(
                ProfileListFragmentType.HOTLIST
            )
        )
    }

    override fun openNewMembers() {
        addFragmentToFront(
            ProfileListFragment(
                ProfileListFragmentType.NEWMEBERS
            )
        )
    }

    override fun openProfileEdit() {
        val id = viewModel.profile?.profileID ?: return
        openProfile(id, true, null)
    }

    override fun openSettings() {
        openProfileSettings()
    }

    override fun changeName(newName: String) {

    }

    @Throws(UnsupportedEncodingException::class)
    override fun share() {
        // The support prefix is appended with "_" unless it equals the literal compared against;
        // with prefix "abc" the key becomes the key's string form followed by "_abc".
        var shareMessagekey: String = Localizer.LocalizationKey.sharing_message.toString()
        if (CodeBaseConfig.supportPrefix != "zeniors") {
            shareMessagekey += "_" + CodeBaseConfig.supportPrefix
        }
        var shareMessage = Localizer.localize(shareMessagekey)
        val profileName = viewModel.profile?.name ?: ""
        // The first "%s" takes the profile name, or an empty string when none is loaded, and the
        // next one takes the capitalised prefix; both replacements ignore case.
        shareMessage = shareMessage.replaceFirst("%s", profileName, true)
        shareMessage = shareMessage.replaceFirst("%s", CodeBaseConfig.supportPrefix.capitalize(), true)
        var refferer: String = HelperObjectsRepository.shared.affiliateString ?: ""
        // The referrer is cut before "&trid"; for example, "src=x&trid=9" becomes "src=x" and is
        // appended as "&referrer=src%3Dx". A string that contains "trid" but not "&trid" is kept
        // whole, because substringBefore then returns it unchanged.
        if (refferer.contains("trid")) {
            refferer = refferer.substringBefore("&trid")
        }
        if (refferer.isNotEmpty()) {
            shareMessage += "&referrer=" + URLEncoder.encode(refferer, "utf-8")
        }
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, Localizer.localize(Localizer.LocalizationKey.share_btn_text))
        startActivity(shareIntent)
    }

    override fun openSuperpowers() {
        addFragmentToFront(SuperPowersFragment(this))
    }

    override fun openFAQ() {
        val webIntent = Methods.prepareWebFAQIntent()
        startActivity(webIntent)
    }

    override fun openSupport() {
        addFragmentToFront(SupportFragment(this))
    }

    override fun logout() {
        logoutPressed()
    }

    override fun openCoinPurchase() {
        startActivity(Intent(this, CoinPurchaseActivity::class.java))
    }

    override fun openFilters() {
        addFragmentToFront(FilterFragment())
    }

    private fun logoutPressed() {
        // logoutDialog is lateinit because the click listener is built before the dialog; it is
        // assigned before show, so the listener can always reach it. Confirming removes the
        // observable callbacks and stops the timer before logging out.
        lateinit var logoutDialog: AlertDialog
        val builder = AlertDialog.Builder(this)
        builder.setMessage(Localizer.localize(Localizer.LocalizationKey.logout_confirm))
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                logoutDialog.dismiss()
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                removePropertyCallbacks()
                timer.cancel()
                Methods.logout(this)
            }
        }
        builder.setPositiveButton(
            Localizer.localize(Localizer.LocalizationKey.yes),
            dialogClickListener
        )
        builder.setNegativeButton(
            Localizer.localize(Localizer.LocalizationKey.no),
            dialogClickListener
        )
        logoutDialog = builder.create()
        logoutDialog.show()

    }

    /**
     * Opens PaymentActivity with the BANNER overlay type, whereas the push path passes
     * NOTIFICATION.
     */
    private fun openPayment() {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("type", VIPOverlayHelper.OverlayType.BANNER)
        startActivity(intent)
    }

    /**
     * Steps through ProfilesRepository's list and updates the ProfileFragment on top in place
     * instead of pushing a new one. Going forward from the last profile asks the NearbyFragment
     * found by tag to load more, and retries only if the list grew. For example, with 10 profiles
     * at index 9, a load that brings the list to 20 moves to index 10, while a load that adds none
     * leaves the selection as it was. With no NearbyFragment under that tag, nothing happens.
     */
    internal fun switchBetweenProfiles(next: Boolean) {
        openingMineProfile = false
        val profiles = ProfilesRepository.shared.listProfiles
        val profilesCount = profiles.size
        val lastProfileIndex = profilesCount - 1
        val currentIndex = ProfilesRepository.shared.selectedProfileIndex
        if (currentIndex == lastProfileIndex && next) {
            val nearbyFragment = supportFragmentManager.findFragmentByTag(NearbyFragment::class.java.name)
            // Once more profiles are loaded, move on to the next one
            (nearbyFragment as? NearbyFragment)?.addProfiles {
                if (ProfilesRepository.shared.listProfiles.size > profilesCount) {
                    switchBetweenProfiles(next)
                }
            }
            return
        }
        ProfilesRepository.shared.selectedProfileIndex =
            if (next) {
                ProfilesRepository.shared.selectedProfileIndex + 1
            } else {
                ProfilesRepository.shared.selectedProfileIndex - 1
            }

        openingPhotos = false
        val profile = ProfilesRepository.shared.listProfiles[ProfilesRepository.shared.selectedProfileIndex]
        viewModel.getProfileDetails(profile.id, false, object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                runOnUiThread {
                    // The top fragment is looked up again on the UI thread; if it is no longer a
                    // ProfileFragment, the loaded data is not shown.
                    val profileFrag = supportFragmentManager.fragments.last() as? ProfileFragment
                    profileFrag?.updateProfileData()
                }
            }

            override fun requestFailed(errorMesage: String) {
                showError(errorMesage)
            }

        })
    }

    override fun openChat() {
        // With a ProfileFragment entry directly under the top, the chat action goes back to it
        // instead of pushing a chat list; fewer than two entries always push ChatListFragment.
        val previousIndex = supportFragmentManager.backStackEntryCount - 2
        if (previousIndex >= 0) {
            val previousFragmentsName = supportFragmentManager.getBackStackEntryAt(previousIndex).name
            if (previousFragmentsName == ProfileFragment::class.java.name) {
                onBackPressed()
            } else {
                addFragmentToFront(ChatListFragment())
            }
        } else {
            addFragmentToFront(ChatListFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the activity is being recreated. In that case
        // the download restarts, the current user is read, and the drawer data is refreshed 500 ms
        // later on the UI thread.
        if (savedInstanceState != null) {
            CoroutineScope(Dispatchers.IO).launch {
                FirebaseHelper.shared.startDownload()
                UserRepository.shared.currentUser
                runDelayedOnUiThread(500) {
                    setProfileDataToDrawerViews()
                }
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        UserRepository.shared.noTokenError.observe(this) {
            // Null and empty values are ignored, which lets showLogoutAlert clear the error by
            // posting an empty string.
            if (it != null && it != "") {
                showLogoutAlert(it)
            }
        }

        // Bindings are inflated before setContentView. viewModel is assigned before
        // createStatusUpdateTimer, whose first tick runs at once and uses it.
        binding = ActivityContainerBinding.inflate(layoutInflater)
        appbarBinding = binding.appBarMain
        topBarBinding = appbarBinding.topBarMain
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(ContainerViewModel::class.java)
        PushNotificationActionReceiver.setListener(this)

        createStatusUpdateTimer()

        setProfileDataToDrawerViews()
        // Replaces the default uncaught-exception handler for the whole process, not just for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(
            CustomExceptionHandler(
                this
            )
        )
        // tutorialManager must exist before a NearbyFragment is highlighted, because
        // setupBottomHighlight calls showTip; fragments are first added later, from onResume.
        tutorialManager = TutorialManager(this)

        Glide.with(this).load(viewModel.logo).into(topBarBinding.topBarLogoImage)

        appReviewHelper = AppReviewHelper(this)
        VIPBenefitsAlertHelper(this).showBenefitsAlertIfNeeded()
        FiltersDataSource.shared.updateUser()
        SuperPowerManager.shared.refresh()
    }

    override fun onResume() {
        // Router's listener is set before super.onResume and cleared in onPause, so Router
        // requests reach this activity while it is resumed.
        Router.shared.setListener(this, this)
        super.onResume()
        // Clearing the action after processing keeps later resumes from handling the same intent
        // again.
        if (intent.action != null) {
            this.processIntent(intent)
            intent.action = null
        }

        hideLoading()
        TimeZoneHelper.instance.clearTimeZone()
        setClickListeners()
        setupListeners()
        LinkHandler.shared.listener = this

        Localization.getDefaultLocale(this)

        viewModel.update()
        updateTopCounters()

        // Added here and removed in onPause, so each callback is registered once per resume.
        setupPropertyCallbacks()

        // Old observers are removed first, so repeated resumes do not stack observers.
        viewModel.counters.removeObservers(this)
        viewModel.counters.observe(this, {
            updateMenuCounters(it)
        })
        viewModel.fetchCounters()

        val fragments = supportFragmentManager.fragments
        // When the manager holds exactly one fragment, the first screen is chosen after 1 s under
        // the loading indicator; setupFirstFragment then runs on the IO coroutine.
        if (fragments.size == 1) {
            LoadingHelper.startLoading()
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                setupFirstFragment()
            }
        }
        // Deep links are checked 1 s after every resume.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            processDeepLink()
        }

        val gender = UserRepository.shared.currentUser?.profile?.genderId
        // The review check also runs when no current user or gender is known.
        if (gender == null || gender != 2) {
            appReviewHelper.checkAndShow()
        }
        UserRepository.shared.registerFCMToken()

        topBarBinding.filterTopButton.setImageResource(R.drawable.filters)
    }

    override fun onBackPressed() {
        // Back never leaves this screen while one back-stack entry remains, because that branch
        // only hides the keyboard. With a lone SingleChatFragment on top, a ChatListFragment is
        // pushed first. More entries pop one and re-highlight the new top. With no entries, the
        // first press arms doubleBackToExitPressedOnce, and a second press within 700 ms calls
        // super.
        profileImageToAnimate = null
        if (supportFragmentManager.fragments.last() is SingleChatFragment &&
            supportFragmentManager.backStackEntryCount == 1
        ) {
            addFragmentToFront(ChatListFragment())
            Router.shared.toggleAppBarVisibility(true)
        }
        if (supportFragmentManager.backStackEntryCount == 1) {
            Methods.hideKeyboard(this)
            return
        }
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
            Methods.hideKeyboard(this)
            setupBottomHighlight(supportFragmentManager.fragments.last().javaClass)
        } else if (!doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = true
            CoroutineScope(Dispatchers.IO).launch {
                delay(700)
                doubleBackToExitPressedOnce = false
            }
        } else {
            super.onBackPressed()
            Methods.hideKeyboard(this)
            setupBottomHighlight(supportFragmentManager.fragments.last().javaClass)
        }



        // After a back press, the top views and drawer data are refreshed, and
        // PerfectMatchFragment, NewMembersFragment or SingleChatFragment on top gets onResume
        // called again.
        updateTopViewsVisibility()
        setProfileDataToDrawerViews()
        val fragment = supportFragmentManager.fragments.last()
        val refreshFragment = (fragment is PerfectMatchFragment ||
                fragment is NewMembersFragment ||
                fragment is SingleChatFragment)
        if (refreshFragment) {
            supportFragmentManager.fragments.last().onResume()
        }
    }


    override fun onPause() {
        // Mirrors onResume: the Router listener and the observable callbacks are released while
        // the activity is paused.
        Router.shared.setListener(null, null)
        super.onPause()
        removePropertyCallbacks()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    fun setProfileDataToDrawerViews() {
        viewModel.update()
    }

    /**
     * Called from a background coroutine. A forgot-password launch adds ChangePasswordFragment
     * directly, with no tag and no back-stack entry. A non-empty type extra hands the intent to
     * processIntent, first showing NearbyFragment when the type contains "DISCOUNT"; with no type,
     * NearbyFragment is shown and loading ends.
     */
    private fun setupFirstFragment() {
        if (intent.getBooleanExtra("IsForgotPassword", false)) {
            val bundle = Bundle()
            bundle.putBoolean("isForgotPassword", true)
            val changePasswordFragment = ChangePasswordFragment(this)
            changePasswordFragment.arguments = bundle

            supportFragmentManager
                .beginTransaction()
                .add(R.id.mainFragmentContainer, changePasswordFragment)
                .commitAllowingStateLoss()

        } else {
            if (intent.getStringExtra("type") != null && intent.getStringExtra("type")!!.isNotEmpty()) {
                if (intent.getStringExtra("type") != null && intent.getStringExtra("type")!!.contains("DISCOUNT")) {
                    LoadingHelper.finishLoading()
                    addFragmentToFront(NearbyFragment(this))
                    setupBottomHighlight(NearbyFragment::class.java)
                }
                this.processIntent(intent)
            } else {
                LoadingHelper.finishLoading()
                addFragmentToFront(NearbyFragment(this))
                setupBottomHighlight(NearbyFragment::class.java)
            }

        }
    }

    /**
     * Runs for each counters value: the chat count goes to the bottom badge, badgeCounter() goes
     * to the launcher icon through ShortcutBadger, and the model is stored in MessagesRepository.
     */
    private fun updateMenuCounters(counters: CountersModel) {
        updateChatCounter(counters.chat)
        setBadge(counters.badgeCounter())
        MessagesRepository.shared.messageCounters = counters
    }

    private fun setBadge(counter: Int){
        ShortcutBadger.applyCount(this, counter)
    }

    override fun badgeNumber() : Int{
        // Returns 0 until the first counters value has arrived.
        val counters = viewModel.counters.value ?: return 0
        return counters.badgeCounter()
    }

    private fun updateChatCounter(value: Int) {
        // Zero hides the bottom chat badge; any other value, a negative one included, shows it
        // with the number as its text.
        when(value) {
            0 -> appbarBinding.bottomChatCounter.visibility = View.GONE
            else -> appbarBinding.bottomChatCounter.visibility = View.VISIBLE
        }
        appbarBinding.bottomChatCounter.text = value.toString()
    }

    private fun setupListeners() {
        DatingFirebaseMessagingService.listener = this
    }

    private fun setupPropertyCallbacks() {
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        TabBarVisibilityHelper.isShowing().addOnPropertyChangedCallback(handleTabBarVisibility)
        UserRepository.shared.updateCounters.addOnPropertyChangedCallback(handleUpdateCounters)
    }

    private fun removePropertyCallbacks() {
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        TabBarVisibilityHelper.isShowing().removeOnPropertyChangedCallback(handleTabBarVisibility)
        UserRepository.shared.updateCounters.removeOnPropertyChangedCallback(handleUpdateCounters)
    }

    private fun showTabBar() {
        // The bar is made visible before fading in, and hideTabBar sets GONE only when its fade
        // ends, so both fades can be seen; the container is redrawn afterwards.
        appbarBinding.bottomBar.visibility = View.VISIBLE
        appbarBinding.bottomBar.animate().alpha(1f).setInterpolator(AccelerateInterpolator())
            .withEndAction {
                appbarBinding.mainFragmentContainer.postInvalidate()
            }
            .setDuration(300)
    }

    private fun hideTabBar() {
        appbarBinding.bottomBar.animate().alpha(0f).withEndAction {
            appbarBinding.bottomBar.visibility = View.GONE
            appbarBinding.mainFragmentContainer.postInvalidate()
        }.setInterpolator(AccelerateInterpolator()).setDuration(300)
    }

    private fun showTopBar() {
        topBarBinding.root.visibility = View.VISIBLE
        topBarBinding.root.animate().alpha(1f).setInterpolator(AccelerateInterpolator())
            .withEndAction {
                appbarBinding.mainFragmentContainer.postInvalidate()
            }
            .setDuration(300)
    }

    private fun hideTopBar() {
        topBarBinding.root.animate().alpha(0f).withEndAction {
            topBarBinding.root.visibility = View.GONE
            appbarBinding.mainFragmentContainer.postInvalidate()
        }.setInterpolator(AccelerateInterpolator()).setDuration(300)
    }

    /**
     * Window in milliseconds between logo taps, and the countdown of further quick taps; see the
     * logo listener.
     */
    private var timeInterval = 500
    private var clickSteps = 5

    private fun createStatusUpdateTimer() {
        // Runs on the Timer's own background thread, first at once and then at a fixed rate. Each
        // tick resends payment data, refetches login (a success refreshes the drawer on the UI
        // thread and a failure is ignored) and fetches counters.
        this.timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                PaymentManager.resendPaymentData()
                viewModel.getLogin(object : ViewModelNetworkCallback {
                    override fun requestSuccess() {
                        runOnUiThread { setProfileDataToDrawerViews() }
                    }

                    override fun requestFailed(errorMesage: String) {
                    }
                })
                viewModel.fetchCounters()
            }
        }, 0, 30000) // Delay 0 sec and update every 30 sec
    }

    private fun setupBottomHighlight(fragmentClass: Class<out Fragment>) {
        // ProfileFragment and SingleChatFragment leave the highlight as it was, so the tab they
        // were opened from stays lit. For every other fragment all tab states are reset and one is
        // lit: FilterFragment shares the members tab, NearbyFragment also shows a tutorial tip,
        // and any unlisted fragment lights the menu tab.
        if (fragmentClass == ProfileFragment::class.java || fragmentClass == SingleChatFragment::class.java) return
        runOnUiThread {
            appbarBinding.menuImage.isActivated = false
            appbarBinding.chatImage.isActivated = false
            appbarBinding.membersImage.isActivated = false
            appbarBinding.perfectmatchImage.isActivated = false
            topBarBinding.filterTopButton.isActivated = false
            when (fragmentClass) {
                NearbyFragment::class.java -> {
                    appbarBinding.membersImage.isActivated = true
                    tutorialManager.showTip()
                }
                FilterFragment::class.java -> {
                    appbarBinding.membersImage.isActivated = true
                }
                ChatListFragment::class.java -> {
                    appbarBinding.chatImage.isActivated = true
                }
                PerfectMatchFragment::class.java -> {
                    appbarBinding.perfectmatchImage.isActivated = true
                }
                else -> {
                    appbarBinding.menuImage.isActivated = true
                }
            }
        }
    }

    private fun setClickListeners() {
        // Called on every resume; setOnClickListener replaces earlier listeners, so they do not
        // pile up. A forgot-password role blocks filters, members, perfect match and chat, but not
        // the menu.
        topBarBinding.filterTopButton.setOnClickListener {
            if (viewModel.profile?.isForgotPasswordRole == true) return@setOnClickListener
            this.openFilters()
        }

        topBarBinding.locationButton.setOnClickListener {
            val fragment = supportFragmentManager.fragments.last() as? FilterFragment
            fragment?.getLocation()
        }

        topBarBinding.previewButton.setOnClickListener {
            openPreview()
        }

        appbarBinding.membersButton.setOnClickListener {
            if (viewModel.profile?.isForgotPasswordRole == true) return@setOnClickListener
            // Tapping members while NearbyFragment is on top scrolls it up instead of adding a
            // fragment.
            if (supportFragmentManager.fragments.last() is NearbyFragment) {
                (supportFragmentManager.fragments.last() as NearbyFragment).scrollToTop()
            } else {
                addFragmentToFront(NearbyFragment(this))
            }
        }

        appbarBinding.perfectMatchButton.setOnClickListener {
            if (viewModel.profile?.isForgotPasswordRole == true) return@setOnClickListener
            if (supportFragmentManager.fragments.last() !is PerfectMatchFragment) {
                addFragmentToFront(PerfectMatchFragment())
            }
        }

        appbarBinding.chatButton.setOnClickListener {
            if (viewModel.profile?.isForgotPasswordRole == true) return@setOnClickListener
            if (supportFragmentManager.fragments.last() !is ChatListFragment) {
                addFragmentToFront(ChatListFragment())
            }
        }

        appbarBinding.menuButton.setOnClickListener {
            addFragmentToFront(MenuFragment())
        }

        appbarBinding.previousProfile.setOnClickListener {
            this.switchBetweenProfiles(false)
        }

        appbarBinding.nextProfile.setOnClickListener {
            this.switchBetweenProfiles(true)
        }

        topBarBinding.counterLayout.setOnClickListener {
            this.handleCounterClick()
        }

        topBarBinding.manualButton.setOnClickListener {
            tutorialManager.clearTips()
        }

        topBarBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Several quick taps on the logo open the geo test screen
        topBarBinding.topBarLogoImage.setOnClickListener {
            // The first tap after a pause resets the count to 5, and each later tap within 500 ms
            // of the one before lowers it. The seventh tap of a quick run takes it to -1, which
            // opens the screen and resets the count to 5.
            val currentTime = Date().time

            if (currentTime - lastClickedTime < timeInterval)  {

                clickSteps --
                if (clickSteps < 0) {
                    clickSteps = 5
                    startActivity(Intent(this, GeoTestActivity::class.java))
                }

            } else  {
                clickSteps = 5
            }
            lastClickedTime = currentTime
        }
    }

    private fun handleCounterClick() {
        val currentFragment = supportFragmentManager.fragments.last().javaClass

        val profile = viewModel.profile
        val status = profile?.status

        // The overlay depends on the top fragment and the loaded status. On chat screens, zero
        // flirts gives BLOCKED_FLIRT for an expired user and COUNTDOWN_FLIRT otherwise. On profile
        // or perfect-match screens, zero rates gives COUNTDOWN_RATING. A null status and every
        // other case give HOW_FLIRTS_WORK; for example, ChatListFragment with flirtsCount 0 and
        // isUserExpired true gives BLOCKED_FLIRT.
        val overlayType = when {
            currentFragment == ChatListFragment::class.java || currentFragment == SingleChatFragment::class.java -> {
                if (status != null && status.flirtsCount == 0) {
                    if (profile?.isUserExpired == true) {
                        VIPOverlayHelper.OverlayType.BLOCKED_FLIRT
                    } else {
                        VIPOverlayHelper.OverlayType.COUNTDOWN_FLIRT
                    }
                } else {
                    VIPOverlayHelper.OverlayType.HOW_FLIRTS_WORK
                }
            }
            currentFragment == ProfileFragment::class.java || currentFragment == PerfectMatchFragment::class.java -> {
                if (status != null && status.ratesCount == 0) {
                    VIPOverlayHelper.OverlayType.COUNTDOWN_RATING
                } else {
                    VIPOverlayHelper.OverlayType.HOW_FLIRTS_WORK
                }
            }
            else -> VIPOverlayHelper.OverlayType.HOW_FLIRTS_WORK
        }

        val vipOverlayHelper = VIPOverlayHelper(this, overlayType)
        vipOverlayHelper.create().show()

    }

    /**
     * Central path for showing a fragment. A NearbyFragment request reuses the instance already
     * tagged with its class name. A request for the class already on top is dropped, except for
     * SingleChatFragment, which may stack. Each entry is tagged and named with the class name,
     * which closeBlockedUser, openChat and the menu pop rely on.
     */
    private fun addFragmentToFront(tmpFragment: Fragment) {
        val fragment = if (tmpFragment is NearbyFragment) {
            supportFragmentManager.findFragmentByTag(NearbyFragment::class.java.name) ?: tmpFragment
        } else {
            tmpFragment
        }
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty() && supportFragmentManager.fragments.last().javaClass == fragment.javaClass && fragment.javaClass != SingleChatFragment::class.java) return
        runOnUiThread {

            // A MenuFragment already in the stack is popped together with everything above it
            // before the new one is added, so the menu appears only once.
            if (supportFragmentManager.findFragmentByTag(MenuFragment::class.java.name) != null &&
                fragment.javaClass == MenuFragment::class.java) {
                supportFragmentManager.popBackStack(MenuFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            setupBottomHighlight(fragment.javaClass)
            val fragmentName = fragment.javaClass.name
            val transaction = supportFragmentManager.beginTransaction()
            // ProfileFragment replaces the top fragment; when an image was given, it becomes a
            // shared element and is excluded from the outgoing fragment's exit transition.
            if (fragment.javaClass == ProfileFragment::class.java) {
                val exitTransition =
                    supportFragmentManager.fragments.last().exitTransition as? TransitionSet
                val imageToAnimate = profileImageToAnimate
                if (imageToAnimate != null) {
                    exitTransition?.excludeTarget(imageToAnimate, true)
                    transaction.addSharedElement(imageToAnimate, imageToAnimate.transitionName)
                }
                transaction.replace(R.id.mainFragmentContainer, fragment, fragmentName)
            } else {
                // Over a SingleChatFragment the new fragment is added rather than replacing it, so
                // the chat stays in the container underneath.
                if (supportFragmentManager.fragments.last().javaClass == SingleChatFragment::class.java) {
                    transaction.add(R.id.mainFragmentContainer, fragment, fragmentName)
                } else {
                    transaction.replace(R.id.mainFragmentContainer, fragment, fragmentName)
                }
            }

            transaction.addToBackStack(fragmentName)
            transaction.commitAllowingStateLoss()
            // The top-view refresh is posted back to the UI queue instead of being run inline.
            CoroutineScope(Dispatchers.IO).launch {
                runOnUiThread { updateTopViewsVisibility() }
            }
        }
    }

    internal fun updateTopViewsVisibility() {
        val currentFragment = supportFragmentManager.fragments.last().javaClass
        // With PermissionCheckerFragment on top, the bar is left untouched.
        if (currentFragment == PermissionCheckerFragment::class.java) {
            return
        }
        // All four optional controls are hidden first; then the set for the top fragment's type is
        // shown, and unlisted types keep them all hidden.
        topBarBinding.counterLayout.visibility = View.GONE
        topBarBinding.filterTopButton.visibility = View.GONE
        topBarBinding.previewButton.visibility = View.GONE
        topBarBinding.locationButton.visibility = View.GONE

        when (currentFragment) {
            NearbyFragment::class.java -> {
                topBarBinding.filterTopButton.visibility = View.VISIBLE
            }
            EditProfileFragment::class.java -> {
                topBarBinding.previewButton.visibility = View.VISIBLE
            }
            FilterFragment::class.java -> {
                topBarBinding.locationButton.visibility = View.VISIBLE
            }
            PerfectMatchFragment::class.java,
            ChatListFragment::class.java,
            SingleChatFragment::class.java,
            ProfileFragment::class.java,
            MutualMatchDialog::class.java -> {
                topBarBinding.counterLayout.visibility = View.VISIBLE
                topBarBinding.filterTopButton.visibility = View.GONE
                updateTopCounters()
            }
        }
    }

    private fun updateTopCounters() {
        runOnUiThread {
            val currentFragment = supportFragmentManager.fragments.last().javaClass

            // The likes counter is shown for PerfectMatchFragment, ProfileFragment and
            // MutualMatchDialog; every other screen, chats included, shows the message counter.
            val showLikes = currentFragment == PerfectMatchFragment::class.java ||
                    currentFragment == ProfileFragment::class.java ||
                    currentFragment == MutualMatchDialog::class.java

            if (showLikes) {
                topBarBinding.counterTv.text = viewModel.likeCounterText
                topBarBinding.counterImg.setImageDrawable(
                    AppCompatResources.getDrawable(this, R.drawable.ic_likes)
                )
            } else {
                topBarBinding.counterTv.text = viewModel.messageCounterText
                topBarBinding.counterImg.setImageDrawable(
                    AppCompatResources.getDrawable(this, R.drawable.ic_flirts)
                )
            }
        }
    }

    override fun tutorialManagerActivity(): Activity {
        return this
    }

    override fun tutorialManagerViewForTip(tip: TutorialTip): View {
        // The when has no else branch, so each new TutorialTip value must be mapped here before
        // the code compiles.
        return when (tip) {
            TutorialTip.NearbyTip1 -> appbarBinding.membersImage
            TutorialTip.NearbyTip2 -> topBarBinding.filterTopButton
            TutorialTip.NearbyTip3 -> appbarBinding.menuButton
            TutorialTip.PerfectMatchTip1 -> appbarBinding.perfectMatchButton
            TutorialTip.PerfectMatchTip2 -> topBarBinding.counterTv
            TutorialTip.ChatTip1 -> appbarBinding.chatButton
            TutorialTip.ChatTip2 -> topBarBinding.counterTv
        }

    }

    override fun tutorialSwitchToScreen(screen: TutorialParent) {
        when (screen) {
            TutorialParent.Nearby -> this.openNearby()
            TutorialParent.PerfectMatch -> this.openPerfectMatch()
            TutorialParent.Chat -> addFragmentToFront(ChatListFragment())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the promo request is handled; the support screen opens when the result code equals
        // CovidPromoActivityNext, and super always runs.
        if (requestCode == CovidPromoActivityRequestCode) {
            if (resultCode == CovidPromoActivityNext) {
                runOnUiThread { openSupport() }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
