/*
 * Builds a coin-purchase prompt: it inflates a custom layout into an AlertDialog, fills it from
 * the constructor arguments and, when the coin button is tapped, asks SuperPowerManager to
 * activate a superpower chosen from the overlay type. create() must be called before anything
 * else, because it builds the dialog stored in `dialog` and only then fills the views and attaches
 * the listeners. If activation succeeds, the login data is reloaded through UserRepository, then
 * the dialog closes and a toast is shown. If activation fails, the dialog closes and a second
 * dialog offers to open CoinPurchaseActivity. View work inside these callbacks goes through
 * runOnUiThread.
 */
package com.galbeto.application.views.overlays

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SuperpowerType
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.galbeto.application.R
import com.galbeto.application.activities.CoinPurchaseActivity
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.VIPOverlayHelper.OverlayType
import com.galbeto.application.views.CustomImageButton
import com.pawegio.kandroid.runOnUiThread

class VipOverlayNewDesignDialog(private val context: Context?,
                                private val type: VIPOverlayHelper.OverlayType,
                                private val headerText: String? = "",
                                private val descriptionText: String? = "",
                                private val altText: String? = "",
                                private val coinsText: String? = "",
                                private val coinsCount: String? = "10",
                                private val cancelButtonText: String? = "",
                                private val imageDrawable: Drawable? = null,
                                private val imageBackgroundColor: Int = 0) {

    /**
     * Inflated once at construction with no parent, and every lazy view lookup below searches
     * inside this view.
     */
    private val dialogView = LayoutInflater.from(context).inflate(R.layout.view_vip_alert_new, null)
    private val builder = AlertDialog.Builder(this.context).setView(dialogView)
    internal var dialog: AlertDialog? = null

    /**
     * The lazy lookups run on first access, which happens in create() through setData() and
     * setListeners().
     */
    private val image by lazy {
        dialogView.findViewById<ImageView>(R.id.overlay_iv)
    }

    private val imageHodler by lazy {
        dialogView.findViewById<RelativeLayout>(R.id.imageview_holder)
    }

    private val header by lazy {
        dialogView.findViewById<TextView>(R.id.header_tv)
    }

    private val description by lazy {
        dialogView.findViewById<TextView>(R.id.description_tv)
    }

    private val alt by lazy {
        dialogView.findViewById<TextView>(R.id.alt_description_tv)
    }

    private val coinButton by lazy {
        dialogView.findViewById<CustomImageButton>(R.id.coin_button)
    }

    private val cancelBtn by lazy {
        dialogView.findViewById<TextView>(R.id.cancel_btn)
    }

    /**
     * CHAT_PROMO maps to ChatPower and PERFECTMACTH_PROMO maps to PerfectMatchPower. Every other
     * overlay type falls through to NearbyPower.
     */
    private fun getSuperpowerType(): SuperpowerType {
        return when (type) {
            OverlayType.CHAT_PROMO -> SuperpowerType.ChatPower
            OverlayType.PERFECTMACTH_PROMO -> SuperpowerType.PerfectMatchPower
            else -> SuperpowerType.NearbyPower
        }
    }

    fun create(): AlertDialog {
        dialog = builder
                .setCancelable(false)
                .create()

        // Lets a touch outside the dialog cancel it, even though the builder marked the dialog
        // non-cancelable.
        dialog!!.setCanceledOnTouchOutside(true)

        // Must run after the dialog is created, because the click listeners dismiss through the
        // `dialog` field.
        setData()
        setListeners()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelBtn.text = cancelButtonText
        return dialog!!
    }

    private fun setData() {
        image.setImageDrawable(imageDrawable)
        imageHodler.setBackgroundColor(imageBackgroundColor)
        header.text = headerText
        description.text = descriptionText
        // Only null hides the view. The default empty string keeps it visible but shows no text.
        if (altText == null) {
            alt.visibility = View.GONE
        }
        alt.text = altText
        // Both labels are found inside the coin button, so the cost shows coinsCount (default
        // "10") and the title shows coinsText.
        coinButton.findViewById<TextView>(R.id.cost_label).text = coinsCount
        coinButton.findViewById<TextView>(R.id.button_title).text = coinsText
    }

    private fun setListeners() {
        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }

        coinButton.setOnClickListener {
            // Sends the numeric value of the mapped superpower, and the result comes back through
            // the callback below.
            SuperPowerManager.shared.activateSuperpower(getSuperpowerType().value, object : NetworkCallback {
                // The dialog stays open here; updateProfile closes it after the reload finishes.
                override fun success() {
                    updateProfile()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    runOnUiThread {
                        dialog?.dismiss()
                        showNotEnoughCoins()
                    }
                }
            })
        }
    }

    /**
     * Reloads the login data with the flag set to false. Either outcome dismisses the dialog, but
     * only success shows the toast.
     */
    internal fun updateProfile() {
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                runOnUiThread {
                    dialog?.dismiss()
                    showSuccess()
                }
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                runOnUiThread {
                    dialog?.dismiss()
                }
            }
        })
    }

    internal fun showSuccess() {
        // Uses the context given to the constructor, not the dialog's context.
        Toast.makeText(context, Localizer.localize(LocalizationKey.succsess_paument), Toast.LENGTH_LONG).show()
    }

    internal fun showNotEnoughCoins() {
        // A separate, non-cancelable dialog that is shown after the overlay has already been
        // dismissed.
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(Localizer.localize(LocalizationKey.not_enough_coins))
                .setMessage(Localizer.localize(LocalizationKey.overlay_coin_howto_coin_text1))
                .setPositiveButton(Localizer.localize(LocalizationKey.buy)) { dialog, _ ->
                    dialog.dismiss()
                    // The intent carries the overlay type under the "type" extra. If context is
                    // null, the safe call below skips starting the activity.
                    val intent = Intent(context, CoinPurchaseActivity::class.java)
                    intent.putExtra("type", type)
                    context?.startActivity(intent)
                }
                .setNegativeButton(Localizer.localize(LocalizationKey.not_now)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }
}
