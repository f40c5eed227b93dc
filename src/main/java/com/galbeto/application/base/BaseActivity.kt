/*
 * Base activity that applies the locale and a font-scale cap, watches connectivity, and gives
 * subclasses shared alerts, a loading HUD and slide transitions. The locale is applied from the
 * constructor, before the activity's resources are first used, and the font cap runs in onCreate.
 * A ConnectivityReceiver is registered only between onResume and onPause, and its static listener
 * points at the activity that resumed last. That activity's onNetworkConnectionChanged then opens
 * NoInternetActivity or calls updateAfterInternetRestored. Alerts and the HUD are shown on the UI
 * thread and are skipped once the activity is finishing.
 */
package com.galbeto.application.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

import com.draverel.models.ErrorModel
import com.draverel.services.ConnectivityReceiver
import com.draverel.utils.DialogHelper
import com.draverel.utils.Localizer
import com.draverel.utils.StringConstants
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.NoInternetActivity
import com.galbeto.application.helpers.Methods
import com.kaopiz.kprogresshud.KProgressHUD

import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), BaseView, ConnectivityReceiver.ConnectivityReceiverListener {
    companion object {
        /**
         * Read by updateConfig when an activity is constructed, so a change only affects
         * activities created afterwards.
         */
        var defaultLocale: Locale? = null

        /**
         * Kept in the companion so fragments can give their host activity the same slide
         * animation.
         */
        fun overrideTransaction(activity: Activity) {
            activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
        }
    }

    // region Overriden Activity
    init {
        // applyOverrideConfiguration must run before the activity's resources are first used, so
        // it is called from init rather than from onCreate.
        updateConfig()
    }

    private var progressDialog: KProgressHUD? = null
    /**
     * Starts as true; it lets onNetworkConnectionChanged detect a change from disconnected to
     * connected.
     */
    var hasNetwork: Boolean = true
    var receiver: ConnectivityReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Resources.getColor(int, Theme) exists only from API 23, hence the version check.
            window.statusBarColor = resources.getColor(R.color.pink, null)
        }
        super.onCreate(savedInstanceState)
        receiver = ConnectivityReceiver()
        val configuration = resources.configuration
        adjustFontSize(configuration)
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // The listener is static, so only the most recently resumed activity receives connectivity
        // callbacks.
        ConnectivityReceiver.Companion.connectivityReceiverListener = this
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver);
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Example: hasNetwork false and isConnected true gives restored = true; a second connected
        // callback then gives false, so the restore hook runs once per reconnection.
        val restored = isConnected && !hasNetwork
        hasNetwork = isConnected
        if (!isConnected)
            showNoInternetMessage()
        else {
            // IamActive is broadcast on every connected callback, whether or not the connection
            // was just restored.
            val intent = Intent("IamActive")
            sendBroadcast(intent)
            if (restored) updateAfterInternetRestored()
        }
    }

    /**
     * Hook for subclasses to refresh after connectivity returns; it does nothing by default.
     */
    open fun updateAfterInternetRestored() {
    }

    override fun showError(message: String) {
        showAlert(Localizer.localize(key = Localizer.LocalizationKey.error), message)
    }

    fun showErrorFromList(errors: List<ErrorModel.ErrorObject>) {
        val errorMessage = errors.joinToString("\n") { it.message }
        showAlert(Localizer.localize(key = Localizer.LocalizationKey.error), errorMessage)
    }
    // endregion

    private fun adjustFontSize(configuration: Configuration) {
        // Example: fontScale 1.3 with density 2.0 becomes fontScale 1.0 and scaledDensity 2.0, so
        // sp text is sized like dp; scales of 1.0 or below are left alone.
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    private fun showNoInternetMessage() {
        runOnUiThread {
            // The isShown check keeps repeated disconnect callbacks from stacking several
            // NoInternetActivity screens.
            if(!NoInternetActivity.isShown) {
                startActivity(Intent(this, NoInternetActivity::class.java));
            }
        }
    }

    fun showMessage(message: String?) {
        // A null message shows nothing; any other message is shown with an empty title.
        message?.let { showAlert("", message) }
    }

    fun showAlert(title: String?, message: String?) {
        runOnUiThread {
            if (!isFinishing) {
                DialogHelper.createDialog(this, title ?: "", message ?: "")?.show()
            }
        }
    }

    override fun showLoading(context: Context) {
        runOnUiThread {
            if (isFinishing)
                return@runOnUiThread
            // The HUD is built once and reused; the user cannot cancel it, so only hideLoading
            // removes it.
            if (progressDialog == null) {
                progressDialog = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
            }
            if (progressDialog?.isShowing == false) {
                runOnUiThread {
                    progressDialog?.show()
                }
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            // Does nothing if showLoading never created the HUD.
            progressDialog?.dismiss()
        }
    }

    open val handleLoading: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Because of this cast, the callback may only be added to an ObservableBoolean; any
            // other Observable throws ClassCastException.
            val visibilityStatus = (sender as ObservableBoolean).get()

            if (visibilityStatus) {
                showLoading(this@BaseActivity)
            } else {
                hideLoading()
            }
        }
    }

    // region Overriden Transitions
    override fun startActivity(intent: Intent?) {
        // Every start and finish of a BaseActivity plays the slide-in-top/slide-out-bottom
        // animation.
        super.startActivity(intent)
        overrideTransaction(this)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overrideTransaction(this)
    }

    override fun finish() {
        super.finish()
        overrideTransaction(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Focus is read before dispatch, so the keyboard check runs only if an EditText had focus
        // when the touch arrived.
        val focusedView = currentFocus
        var handled = false
        try {
            // An exception from normal dispatch is swallowed, and the event is then reported as
            // unhandled.
            handled = super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
        }

        if (focusedView is EditText) {
            val view = currentFocus ?: return handled
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Converts the raw screen point into the view's parent coordinates. Example: rawX 100,
            // left 10, screen x 40 gives x = 70, which is then tested against left and right.
            val x = (ev?.rawX?.toInt() ?: 0) + view.left - scrcoords[0]
            val y = (ev?.rawY?.toInt() ?: 0) + view.top - scrcoords[1]

            // Only a finger lift outside the focused view's bounds hides the keyboard; touches
            // inside keep it open.
            if (ev?.action == MotionEvent.ACTION_UP && (x < view.left || x >= view.right || y < view.top || y > view.bottom))
                Methods.hideKeyboard(this)
        }
        return handled
    }
    // endregion

    // region Configs
    private fun updateConfig() {
        if (defaultLocale == Locale(""))
            return
        // A null defaultLocale falls back to StringConstants.currentLanguage; the result also
        // becomes the JVM-wide default locale.
        Locale.setDefault(defaultLocale ?: Locale(StringConstants.currentLanguage))
        val config = Configuration()
        config.setLocale(Locale.getDefault())
        applyOverrideConfiguration(config)
    }
    // endregion
}
