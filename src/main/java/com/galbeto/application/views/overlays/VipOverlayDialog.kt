/*
 * Builds a promotional alert dialog from one inflated layout, shaped by the constructor flags.
 * create() fills in the image and texts, adjusts the image, banner and buttons for each flag and
 * overlay type, wires the click listeners and returns the dialog without showing it. The activate
 * button opens PaymentActivity with the overlay type, the coin button runs additionalAction, and
 * both cancel buttons only dismiss. With shouldDisplayTime set, a one-second timer rewrites the
 * countdown with the time left until 6:00 in the helper's time zone, and dismissing the dialog
 * cancels that timer.
 */
package com.galbeto.application.views.overlays

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.TimeZoneHelper
import com.galbeto.application.R
import com.galbeto.application.activities.PaymentActivity
import com.galbeto.application.helpers.VIPOverlayHelper.OverlayType
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.views.CustomImageButton
import com.pawegio.kandroid.runOnUiThread
import com.wooplr.spotlight.utils.Utils
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

/**
 * Every flag defaults to off except cancelable and isBackGroundTransparent, and the three texts
 * default to empty strings.
 */
class VipOverlayDialog(
    private val context: Context?,
    private val type: OverlayType,
    private val headerText: String? = "",
    private val descriptionText: String? = "",
    private val cancelButtonText: String? = "",
    private val imageDrawable: Drawable? = null,
    private val displayButtonsInRow: Boolean = false,
    private val isFullWidth: Boolean = false,
    private val shouldDisplayTime: Boolean = false,
    private val shouldHideActivate: Boolean = false,
    private val shouldFit: Boolean = false,
    private val cancelable: Boolean = true,
    private val isBackGroundTransparent: Boolean = true,
    private val additionalAction: (() -> Unit)? = null
) {
    /**
     * Inflated without a parent when the object is constructed; every lazy view lookup below
     * searches this one tree.
     */
    private val dialogView: View =
        LayoutInflater.from(context).inflate(R.layout.view_vip_alert, null)
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)
    private var dialog: AlertDialog? = null

    /**
     * One per instance; it is scheduled only when shouldDisplayTime is set, and the dismiss
     * listener set in create() cancels it.
     */
    private val timer = Timer()

    private val imageHodler by lazy {
        dialogView.findViewById<RelativeLayout>(R.id.imageview_holder)
    }

    private val image by lazy {
        dialogView.findViewById<ImageView>(R.id.overlay_iv)
    }

    private val vipBanner by lazy {
        dialogView.findViewById<ImageView>(R.id.vip_banner)
    }

    private val countdownTime: TextView by lazy {
        dialogView.findViewById<TextView>(R.id.countdown_time)
    }

    private val header by lazy {
        dialogView.findViewById<TextView>(R.id.header_tv)
    }

    private val description by lazy {
        dialogView.findViewById<TextView>(R.id.description_tv)
    }

    private val cancelBtnRed by lazy {
        dialogView.findViewById<TextView>(R.id.cancel_button_red)
    }

    private val activateVIPBtn by lazy {
        dialogView.findViewById<TextView>(cz.easywebsro.zeniors.R.id.activate_vip)
    }

    private val cancelBtn by lazy {
        dialogView.findViewById<TextView>(R.id.cancel_btn)
    }

    private val coinBtn by lazy {
        dialogView.findViewById<CustomImageButton>(R.id.coin_button)
    }

    /**
     * Must run before any button is tapped, because the listeners dereference dialog with !!; the
     * caller still has to show the returned dialog.
     */
    fun create(): AlertDialog {
        dialog = builder.setCancelable(cancelable).create()
        dialog!!.setCanceledOnTouchOutside(true)

        setData()

        if (isFullWidth) {
            val layoutParams = image.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            image.layoutParams = layoutParams
            vipBanner.visibility = View.VISIBLE
        }

        // Runs after the isFullWidth block, so when both flags are set the image gets the resource
        // height and FIT_XY stretching; without a context the height falls back to 200 dp
        // converted to pixels.
        if (shouldFit) {
            val layoutParams = image.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.height =
                context?.resources?.getDimension(R.dimen.vip_overlay_expired_size)?.toInt()
                    ?: Utils.dpToPx(200)
            image.layoutParams = layoutParams
            image.scaleType = ImageView.ScaleType.FIT_XY
        }

        setListeners()
        // INVISIBLE rather than GONE keeps the plain cancel button's space in the layout while the
        // red one shows.
        if (displayButtonsInRow) {
            cancelBtnRed.setLocalizedText(
                Localizer.LocalizationKey.overlay_cbm_howto_close.toString()
            )
            cancelBtnRed.visibility = View.VISIBLE
            cancelBtn.visibility = View.INVISIBLE
        }

        if (shouldDisplayTime) {
            startRenewalTimer()
            // Stops the background ticks once the dialog goes away, so no more countdown updates
            // are posted to the UI thread.
            dialog!!.setOnDismissListener { timer.cancel() }
        }

        if (isBackGroundTransparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // With the activate button gone, the red cancel button's end margin is set to zero.
        if (shouldHideActivate) {
            val layoutParams = cancelBtnRed.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = 0
            cancelBtnRed.layoutParams = layoutParams
            activateVIPBtn.visibility = View.GONE
        }

        // Hides the whole image container, not just the ImageView, when there is no picture.
        if (imageDrawable == null) {
            imageHodler.visibility = View.GONE
        }

        // The == true comparison treats a missing appOptions or isCoinsEnabled as disabled.
        if (type == OverlayType.WHO_LIKES_ME && HelperObjectsRepository.shared.appOptions?.isCoinsEnabled == true) {
            coinBtn.visibility = View.VISIBLE
        }

        if (type == OverlayType.HOTLIST) {
            context?.let {
                val blackColor = ContextCompat.getColor(it, R.color.black)
                // SRC_IN paints the image solid black and keeps the shape of its transparent
                // areas.
                image.setColorFilter(blackColor, PorterDuff.Mode.SRC_IN)
            }
        }

        // Replaces the layout's label on the activate button for every overlay type.
        activateVIPBtn.setLocalizedText(
            Localizer.LocalizationKey.overlay_continue.toString()
        )

        coinBtn.updateCost(40)
        // Set unconditionally, so the default empty string clears the button's label.
        cancelBtn.text = cancelButtonText
        return dialog!!
    }

    private fun setData() {
        image.setImageDrawable(imageDrawable)
        header.text = headerText
        description.text = descriptionText
    }

    /**
     * Each handler dismisses through dialog!!, which create() assigns before it calls this method.
     */
    private fun setListeners() {
        cancelBtnRed.setOnClickListener {
            dialog!!.dismiss()
        }

        cancelBtn.setOnClickListener {
            dialog!!.dismiss()
        }

        coinBtn.setOnClickListener {
            dialog!!.dismiss()
            additionalAction?.invoke()
        }

        activateVIPBtn.setOnClickListener {
            // Disabled before navigating so a second quick tap cannot start PaymentActivity twice;
            // with a null context the dialog still closes but nothing is started.
            activateVIPBtn.isEnabled = false
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("type", type)
            dialog!!.dismiss()
            context?.startActivity(intent)
        }
    }

    private fun startRenewalTimer() {

        // The first tick runs at once (delay 0), then every 1000 ms on the Timer's own background
        // thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Views may only be changed on the main thread, so each tick hands the update over
                // to it.
                runOnUiThread {
                    countdownTime.text = calculateTimeDiff()
                }
            }
        }, 0, 1000)
    }

    // Milliseconds from now until the next 6:00, without java.time
    private fun fallbackMills(): Long {
        val tzInfo = Calendar.getInstance(TimeZoneHelper.instance.timeZone)
        val today = tzInfo.time
        // Date.getYear counts from 1900 and getMonth is zero-based like Calendar. Before 6:00 the
        // target is today's 6:00, otherwise day + 1, which the lenient Calendar rolls into the
        // next month or year. Only the hour, minute and second fields are reset, so both times
        // keep the same milliseconds and the difference is whole seconds.
        tzInfo.set(today.year + 1900, today.month, if (tzInfo.get(Calendar.HOUR_OF_DAY) < 6) today.date else today.date + 1, 6, 0, 0)
        val tomorrow = tzInfo.time
        return tomorrow.time - today.time
    }

    // Time left until the next 6:00 in the helper's time zone, as h:mm:ss
    internal fun calculateTimeDiff(): String {
        // Example: at 22:15:30 the target is tomorrow's 6:00, 7 h 44 min 30 s away, printed as
        // 7:44:30; at 03:00:00 it is today's 6:00, printed as 3:00:00.
        val mills1: Long = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The cast throws if the instance is not a GregorianCalendar, and the catch below
                // then falls back to fallbackMills.
                val tzInfo =
                    Calendar.getInstance(TimeZoneHelper.instance.timeZone) as GregorianCalendar
                val today = tzInfo.toZonedDateTime()
                // ZonedDateTime months run from 1 and Calendar's from 0, hence monthValue - 1.
                tzInfo.set(
                    today.year,
                    today.monthValue - 1,
                    if (today.hour < 6) today.dayOfMonth else today.dayOfMonth + 1,
                    6,
                    0,
                    0
                )
                val tomorrow = tzInfo.toZonedDateTime()
                // Subtracting the smaller epoch value from the larger gives the gap whichever time
                // is later.
                max(
                    today.toInstant().toEpochMilli(),
                    tomorrow.toInstant().toEpochMilli()
                ) - min(
                    today.toInstant().toEpochMilli(),
                    tomorrow.toInstant().toEpochMilli()
                )
            } else {
                fallbackMills()
            }
        } catch (e: Exception) {
            fallbackMills()
        }
        // A value below -1 ms is made positive and reduced modulo one day (86,400,000 ms); any
        // other value passes through unchanged.
        var mills = if (mills1 < -1) mills1 * -1 % 86400000 else mills1
        val seconds = mills / 1000 % 60
        // Seconds and minutes are zero-padded to two digits and hours are not, so a gap of 7 h 5
        // min 9 s prints as 7:05:09.
        val secondsStr = if (seconds > 9) seconds.toString() else "0$seconds"
        var minutes = mills / (60 * 1000)
        minutes %= 60
        val minutesStr = if (minutes > 9) minutes.toString() else "0$minutes"
        val hours = mills / (60 * 60 * 1000)
        return "$hours:$minutesStr:$secondsStr"
    }
}
