/*
 * Runs the intro screen: it shows the logo, the terms and privacy links and a list of login
 * choices, and it sends each login result to the right next screen. The host must call showUI
 * after onCreateView, because showUI reads the binding and stores introProfile before
 * setupLocalization puts the profile name into the invite text. SocialService is built with this
 * fragment as its listener, so Facebook, Google and test logins all come back through
 * processSocialServiceResult. Fresh registrations and users with unfinished registration must
 * first accept the terms popup before a registration screen opens.
 */
package com.galbeto.application.fragments.newUI

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.draverel.CodeBaseConfig
import com.draverel.dataSource.RegistrationStorage
import com.draverel.models.FullProfileResponseModel
import com.draverel.models.SocialNetworkUIModelAction
import com.draverel.models.SocialUserModel
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.services.ResultModel
import com.draverel.services.SocialNetwork
import com.draverel.services.SocialService
import com.draverel.services.SocialServiceActionType
import com.draverel.services.SocialServiceListener
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.newUI.AuthenticationActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.activities.newUI.RegistrationFromSocialActivity
import com.galbeto.application.activities.newUI.SocialThanksActivity
import com.galbeto.application.adapters.SocialNetworkAdapter
import com.galbeto.application.base.BaseNamelessFragment
import com.galbeto.application.databinding.FragmentIntroBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.views.TermsComplianceAlertView
import com.galbeto.application.views.TermsDialogInterface
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.pawegio.kandroid.runAsync
import com.pawegio.kandroid.runDelayedOnUiThread
import com.pawegio.kandroid.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date
import kotlin.reflect.KClass

const val TAG = "MainActivity"

class IntroFragment: BaseNamelessFragment(), SocialServiceListener {

    private var clickCount = 0
    /**
     * Starts at the time the fragment was created, so the first logo tap only counts as rapid if
     * it comes within a second of that.
     */
    private var timeFromLastClick = Date()
    val socialService = SocialService(this)

    private var introProfile: FullProfileResponseModel.FullUser? = null

    private lateinit var binding: FragmentIntroBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntroBinding.inflate(inflater)
        // The UI starts invisible; showGeneralUI later fades it in to full opacity.
        binding.uiContainer.alpha = 0f
        setListeners()
        loadLogo()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // OR-ing the flag keeps the existing paint bits, and running this on every resume changes
        // nothing once the flag is set.
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.terms.paintFlags = binding.terms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Called by the host. With a user, the referrer profile is loaded and bound before the general
     * UI appears; without one, the referrer block is hidden.
     */
    fun showUI(hasUser: Boolean) {
        if(hasUser) {
            introProfile = ProfilesRepository.shared.introProfile
            showUserUI()
        } else {
            binding.referrerContainer.visibility = View.GONE
            showGeneralUI()
        }

        setupLocalization()
        setupSocialList()
    }

    private fun showUserUI() {
        binding.referrerContainer.animate().apply {
            interpolator = LinearInterpolator()
            alpha(1f)
            start()
        }
        binding.profile = introProfile
        binding.executePendingBindings()
        showGeneralUI()
    }

    /**
     * Hands a Facebook user to the social service; the outcome comes back through
     * processSocialServiceResult.
     */
    fun processFBUser(user: SocialUserModel) {
        socialService.auth(user, SocialNetwork.Facebook)
    }

    private fun showGeneralUI() {
        binding.uiContainer.animate().apply {
            interpolator = LinearInterpolator()
            alpha(1f)
            start()
        }
        loadLogo()
        binding.promoBadge.visibility = if(HelperObjectsRepository.shared.appOptions?.covidPromoEnabled == true) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing while the fragment is detached, because the adapter needs a context. Email
     * opens AuthenticationActivity on top of the current task, and other actions are ignored.
     */
    private fun setupSocialList() {
        context?.let {
            val adapter = SocialNetworkAdapter(it)
            binding.socialList.adapter = adapter
            binding.socialList.setOnItemClickListener { _, _, position, _ ->
                when(adapter.getAction(position)) {
                    SocialNetworkUIModelAction.Email -> startActivity(nestedIntent(AuthenticationActivity::class, false))
                    SocialNetworkUIModelAction.FB -> loginFacebook()
                    SocialNetworkUIModelAction.GOOGLE -> startGoogleSignInActivity()
                    else -> { }
                }
            }
        }
    }

    private fun loginFacebook() {
        (activity as SplashActivity).performLogin()
    }

    private fun setListeners() {
        binding.terms.setOnClickListener { startActivity(Methods.prepareTermsAndPrivacyWebIntent(context, "terms"))}
        binding.privacy.setOnClickListener { startActivity(Methods.prepareTermsAndPrivacyWebIntent(context, "privacy"))}
    }

    private fun loadLogo(){
        // The same logo goes into both image views; the listener is set again on each call, but
        // the tap count lives in fields, so it carries over.
        Glide.with(this).load(HelperObjectsRepository.shared.appOptions?.logo).into(binding.logo)
        Glide.with(this).load(HelperObjectsRepository.shared.appOptions?.logo).into(binding.logo2)
        // Rapid repeated taps on the logo start the test social login
        binding.logo.setOnClickListener {
            val date = Date()
            println("clicked")
            // A tap more than a second after the last one resets the count to 0, so six taps each
            // within a second of the previous one are needed: counts 0, 1, 2, 3, 4, 5.
            if (date.time - timeFromLastClick.time < 1000) {
                clickCount++
            } else {
                clickCount = 0
            }
            if (clickCount >= 5) {
                clickCount=0
                startSocialTestUser()
            }
            timeFromLastClick = date
        }
    }

    private fun startSocialTestUser() {
        socialService.auth(SocialNetwork.Test)
    }

    override fun setupLocalization() {
        var key = LocalizationKey.intro_title.toString()
        // For "zeniors" the key stays intro_title; any other prefix p gives the key
        // "intro_title_p".
        if(CodeBaseConfig.supportPrefix != "zeniors"){
            key = "${key}_${CodeBaseConfig.supportPrefix}"
        }
        binding.titleTv.text = Localizer.localize(key)
        binding.privacy.setLocalizedText(LocalizationKey.member_base_privacy_title)
        binding.terms.setLocalizedText(LocalizationKey.member_base_agb_title)
        // Every "%s" is replaced by the referrer's name, or removed when no profile was loaded.
        binding.introText.text = Localizer.localize(LocalizationKey.friend_invite_text).replace("%s", introProfile?.name ?: "")
    }

    /**
     * With the default of true the flags clear the task and start a new one; every call in this
     * fragment passes false, which gives a plain intent.
     */
    private fun<T : Any> nestedIntent(cls: KClass<T>, asTopActivity: Boolean = true): Intent {
        val intent = Intent(activity, cls.java)
        if(asTopActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    /**
     * Login goes straight to ContainerActivity unless the user has not finished registering. In
     * that case, as with Register, a loading indicator shows for one second and then the terms
     * popup appears. Error and any other result stop the loading indicator.
     */
    override fun processSocialServiceResult(model: ResultModel) {
        when (model.type) {
            SocialServiceActionType.Login -> {
                val user = UserRepository.shared.currentUser
                if (user != null && user.isRegistrationNotFinishedRole) {
                    CoroutineScope(Dispatchers.IO).launch {
                        LoadingHelper.startLoading()
                        runDelayedOnUiThread(1000) {
                            LoadingHelper.finishLoading()
                            // null tells the popup's accept handler to start a plain registration
                            // rather than a social one.
                            showTermsPopup(null)
                        }
                    }
                }  else {
                    // The token is registered before the main screen opens, and only for users
                    // whose registration is complete.
                    UserRepository.shared.registerFCMToken()
                    startActivity(nestedIntent(ContainerActivity::class, false))
                }
            }
            SocialServiceActionType.Register -> {
                runAsync{
                    CoroutineScope(Dispatchers.IO).launch {
                        LoadingHelper.startLoading()
                        runDelayedOnUiThread(1000) {
                            LoadingHelper.finishLoading()
                            showTermsPopup(model.user)
                        }
                    }
                }
            }
            SocialServiceActionType.Error -> {
                LoadingHelper.finishLoading()
                // A result with no message shows an empty error text.
                showError(model.message ?: "")
            }
            else -> LoadingHelper.finishLoading()
        }
    }

    override fun onActivityResult(requestCode : Int, resultCode: Int, data: Intent? ){
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only the Google sign-in request is handled. After a one-second delay on the UI
            // thread, the sign-in task from the returned intent goes to the social service, which
            // reports back through processSocialServiceResult.
            if (requestCode == socialService.googleRequestCode) {
                CoroutineScope(Dispatchers.IO).launch {
                    LoadingHelper.startLoading()
                    runDelayedOnUiThread(1000) {
                        socialService.auth(GoogleSignIn.getSignedInAccountFromIntent(data))
                    }
                }
            }
        }catch (ex:Exception){  }
    }

    /**
     * Shows the dialog on the UI thread. Only acceptance is handled here: without a social user,
     * stored registration data is cleared and RegistrationActivity opens. A non-Facebook social
     * user clears the data and opens RegistrationFromSocialActivity, and a Facebook user opens
     * SocialThanksActivity with the data kept. Both social paths pass the user as the "socialUser"
     * extra.
     */
    fun showTermsPopup(user: SocialUserModel? = null) {
        runOnUiThread {
            TermsComplianceAlertView(requireActivity(),
                object : TermsDialogInterface {
                    override fun termsAccepted() {
                        if (user == null) {
                            RegistrationStorage.clearData()
                            startActivity(nestedIntent(RegistrationActivity::class, false))
                        } else {
                            if (user.socId!=SocialNetwork.Facebook.value){
                                val intent = nestedIntent(RegistrationFromSocialActivity::class, false)
                                intent.putExtra("socialUser", user as Serializable)
                                RegistrationStorage.clearData()
                                startActivity(intent)
                            } else {
                                val intent = nestedIntent(SocialThanksActivity::class, false)
                                intent.putExtra("socialUser", user as Serializable)
                                startActivity(intent)
                            }
                        }
                    }
                }).showTermsAlert()
        }
    }

    private fun startGoogleSignInActivity() {
        // Only starts while attached to an activity; the result returns to onActivityResult under
        // googleRequestCode.
        activity?.let {
            startActivityForResult(socialService.googleSignIntent(it),
                    socialService.googleRequestCode)
        }
    }

    /**
     * Callback from the social service that starts the Google sign-in again on the UI thread.
     */
    override fun retryGoogleSignIn() {
        try {
            runOnUiThread {
                startGoogleSignInActivity()
            }
        }catch (e: Exception) { }
    }
}
