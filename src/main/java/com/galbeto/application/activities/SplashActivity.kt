/*
 * Launch screen that loads server settings and localization, handles incoming links, offers
 * Facebook login and then sends the user to the screen for their account role. onCreate reads the
 * bundled settings asset into the view model, starts Firebase and the crash handler, and wires the
 * Facebook button, whose Graph result goes to the intro fragment. onResume stores device data,
 * then does one of three things: routes an app-scheme link, opens other links as a
 * password-recovery page, or lets the install referrer helper start option loading. processIntent
 * proceeds only once Firebase, options and user data are all flagged as loaded. It is reached
 * again from the localization callback and from the options request callback.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import com.draverel.FrameWork.Localization.Localization
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.SocialUserModel
import com.draverel.utils.DeepLinkHelper
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.InstallReferrerHelper
import com.draverel.utils.LoadingHelper
import com.draverel.utils.NetworkHelper
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.ChangePasswordActivity
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.fragments.newUI.IntroFragment
import com.galbeto.application.helpers.ApplicationUpdateManager
import com.galbeto.application.helpers.CustomExceptionHandler
import com.galbeto.application.viewmodels.SplashViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.FirebaseApp
import com.jaredrummler.android.device.DeviceName

import java.io.BufferedReader

import org.json.JSONException

/**
 * Asset path read in onCreate; its whole text becomes the view model's server link.
 */
const val SETTINGS_FILE = "config/settings.xml"

class SplashActivity : BaseActivity(), ViewModelNetworkCallback {
    internal lateinit var viewModel : SplashViewModel
    var data : Uri? = null
    /**
     * Set when a non-app link arrives before Firebase has loaded, so the localization callback
     * opens password recovery instead of routing.
     */
    private var hasDeeplinkData = false
    private val introFragment = IntroFragment()
    private lateinit var appUpdateManager : ApplicationUpdateManager
    /**
     * Registered in onResume and removed in onPause; when localization data changes, it resumes
     * whichever flow was waiting for it.
     */
    private val handleLocalization = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            Log.d("TAG", "Loc loaded")
            if(hasDeeplinkData)
                openPasswordRecovery()
            else
                processIntent()
        }
    }
    private lateinit var callbackManager: CallbackManager
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Localization.getDefaultLocale(this)
        LoadingHelper.startLoading()
        // The intro fragment is attached here because the Facebook callback and processIntent
        // later call methods on it.
        supportFragmentManager.beginTransaction().replace(R.id.container, introFragment).addToBackStack(null).commitAllowingStateLoss()
        appUpdateManager = ApplicationUpdateManager(this)

        // Captures the launch link; onNewIntent overwrites it and openPasswordRecovery clears it
        // after use.
        data = intent.data

        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)

        // Reads the whole asset as text for the view model; openFile's use block closes the reader
        // afterwards.
        openFile(SETTINGS_FILE) {
            viewModel.updateServerLink(it.readText())
        }
        if (data != null) {
            DeepLinkHelper.procedure(data!!)
        }

        FirebaseApp.initializeApp(this)
        viewModel.handleToken()
        Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler(this))

        // onActivityResult forwards results to this manager, which is how the registered login
        // callback receives the outcome.
        callbackManager = CallbackManager.Factory.create()
        val facebookLoginButton: LoginButton = findViewById(R.id.facebookLoginButton)
        facebookLoginButton.setPermissions(listOf("email", "public_profile"))
        facebookLoginButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    val userId = result?.accessToken?.userId
                    Log.d("MainActivity", "onSuccess: userId $userId")
                    val params = Bundle()
                    // Fields requested from the Graph me endpoint.
                    params.putString("fields", "id,name,email,link")
                    Log.d("MainActivity", "onSuccess: $params")

                    val request = GraphRequest.newMeRequest(result?.accessToken) { `object`, response ->
                        Log.v("Login Success", response.toString())
                        // The email lookup's result is discarded; if it throws JSONException, the
                        // model is still built in the catch branch.
                        val userProfile = try {
                            `object`?.getString("email")
                            SocialUserModel(`object`)
                        } catch (e: JSONException) {
                            SocialUserModel(`object`!!)
                        }
                        // Falls back to an empty token when there is no current access token.
                        userProfile.token = AccessToken.getCurrentAccessToken()?.token ?: ""
                        introFragment.processFBUser(userProfile)
                    }
                    request.parameters = params
                    request.executeAsync()
                }

                override fun onCancel() {
                    Log.d("MainActivity", "onCancel: called")
                }

                override fun onError(error: FacebookException) {
                    Log.d("MainActivity", "onError: called")
                }
            }
        )
    }

    /**
     * Logs out of any existing Facebook session first, so the button click starts a fresh login.
     */
    fun performLogin() {
        val facebookLoginButton: LoginButton = findViewById(R.id.facebookLoginButton)
        LoginManager.getInstance().logOut()
        facebookLoginButton.performClick()
    }
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new link for the next onResume; getIntent is not replaced, so processIntent
        // still reads the type and senderId extras from the original launch intent.
        data = intent?.data
    }
    public override fun onResume() {
        super.onResume()

        viewModel.updateUser()

        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        FirebaseHelper.locale.addOnPropertyChangedCallback(handleLocalization)
        appUpdateManager.onResume()
        // Device info arrives asynchronously; link and referrer handling sit inside this callback,
        // so they run only after the device data is stored.
        DeviceName.with(this).request { info,_ ->
            NetworkHelper.putDeviceDataForKey("engine", "cz.example.zeniors")
            NetworkHelper.putDeviceDataForKey("version", "1.7(0.2)")
            NetworkHelper.putDeviceDataForKey("device_name", info.marketName)
            NetworkHelper.putDeviceDataForKey("device_brand", info.manufacturer)
            NetworkHelper.putDeviceDataForKey("os_name", "Android")
            NetworkHelper.putDeviceDataForKey("os_version", Build.VERSION.SDK_INT.toString())
            // A Uri whose string form is empty counts as no link.
            if(data != null && "$data".isNotEmpty()) {
                // Links with the application scheme mark options as loaded and route right away;
                // any other link is treated as a password-recovery URL.
                if(data?.scheme == "application") {
                    viewModel.optionsLoaded = true
                    processIntent()
                } else {
                    // If Firebase is not loaded yet, loading is shown and initialization starts;
                    // because hasDeeplinkData is set, handleLocalization later opens the recovery
                    // page.
                    if(FirebaseHelper.isLoaded)
                        openPasswordRecovery()
                    else {
                        hasDeeplinkData = true
                        LoadingHelper.startLoading()
                        viewModel.initializeHelper(this, data != null)
                    }
                }
            } else {
                // Without a link, the install referrer helper runs first; options are requested
                // only if not already loaded, otherwise routing proceeds.
                InstallReferrerHelper().setup(this) {
                    if(!viewModel.optionsLoaded) {
                        LoadingHelper.startLoading()
                        viewModel.initializeHelper(this, data != null)
                    } else processIntent()
                }
            }
        }
    }

    public override fun onBackPressed() {
        // Finishes the activity instead of popping the intro fragment from the back stack.
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager receives the result first so the login callback can fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        appUpdateManager.onActivityResult(requestCode, resultCode, data)
    }
    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        FirebaseHelper.locale.removeOnPropertyChangedCallback(handleLocalization)
    }

    override fun updateAfterInternetRestored() {
        super.updateAfterInternetRestored()
        // Requests options again once connectivity returns; the result arrives in requestSuccess
        // or requestFailed.
        getOptions()
    }

    /**
     * Options loaded: hide loading, then route once the update check's callback runs.
     */
    override fun requestSuccess(){
        LoadingHelper.finishLoading()
        appUpdateManager.checkUpdate {
            processIntent()
        }
    }

    override fun requestFailed(@Suppress("UNUSED_PARAMETER") message: String) {}

    private fun openFile(location: String, action: (BufferedReader) -> Unit) {
        assets.open(location).bufferedReader().use {
            action(it)
        }
    }
    private fun openPasswordRecovery() {
        val intent = Intent(this, WebViewActivity::class.java)
        // Passes the full link string as the URL and clears data so a later resume does not open
        // it again.
        intent.putExtra("url", "$data")
        data = null
        startActivity(intent)
        LoadingHelper.finishLoading()
    }
    private fun getOptions() {
        viewModel.getOptions(this)
    }
    internal fun processIntent() {
        val user = viewModel.currentUser
        // Branches are tested in order and the first match wins; for example, a
        // female-validation-banned user with genderId 2 goes to ContainerActivity, while other
        // banned users fall through to the later checks. No user, or no matching role, selects
        // MainActivity.
        val intent : Intent = when {
            // Forwards the launch intent's type extra as both an extra and the action, plus
            // senderId as a string when present.
            user != null && (user.isUserRole || user.isVIPRole || (user.isFemaleValidationBannedRole && user.profile?.genderId == 2)) -> Intent(this, ContainerActivity::class.java).putExtra("type", getIntent().getStringExtra("type")).setAction(getIntent().getStringExtra("type")).putExtra("senderId", this@SplashActivity.intent.extras?.get("senderId")?.toString())
            user != null && user.isNotActivatedRole -> Intent(this, ResendEmailActivity::class.java).putExtra("type", "resend")
            user != null && (user.isRegistrationNotFinishedRole || user.isValidationRejectedRole) -> Intent(this, RegistrationActivity::class.java)
            user != null && user.isForgotPasswordRole -> Intent(this, ChangePasswordActivity::class.java)
            else -> Intent(this, MainActivity::class.java)
        }
        // These flags make the target the root of a new task, replacing the current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // All three loaded flags must be true; otherwise this call does nothing and loading stays
        // shown.
        if(FirebaseHelper.isLoaded && viewModel.optionsLoaded && viewModel.userDataLoaded) {
            LoadingHelper.finishLoading()
            // For MainActivity no activity is started: the intro fragment shows its UI in place,
            // and any exception it throws is swallowed.
            if(intent.component?.className == MainActivity::class.java.name) {
                runOnUiThread {
                    try {
                        introFragment.showUI(viewModel.needLoadUserData)
                    } catch (e: Exception) {
                    } //ignore crash
                }
            } else startActivity(intent)
        }
    }
}
