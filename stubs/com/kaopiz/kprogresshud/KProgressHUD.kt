// Stand-in for KProgressHUD (not served here): a dimmed dialog with a spinning ProgressBar.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.ProgressBar

class KProgressHUD private constructor(context: Context) {
    enum class Style { SPIN_INDETERMINATE }

    private val dialog = Dialog(context).apply {
        setContentView(ProgressBar(context).apply { isIndeterminate = true })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    val isShowing: Boolean get() = dialog.isShowing

    /**
     * The style is ignored here; the dialog always shows a spinning bar.
     */
    fun setStyle(style: Style): KProgressHUD = this

    fun setCancellable(cancellable: Boolean): KProgressHUD = apply { dialog.setCancelable(cancellable) }

    /**
     * The speed is ignored here; KProgressHUD uses it to scale the spinner's animation.
     */
    fun setAnimationSpeed(scale: Int): KProgressHUD = this

    fun setDimAmount(dimAmount: Float): KProgressHUD = apply { dialog.window?.setDimAmount(dimAmount) }

    fun show(): KProgressHUD = apply { if (!dialog.isShowing && dialog.window?.decorView?.isAttachedToWindow != true) dialog.show() }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context?): KProgressHUD = KProgressHUD(requireNotNull(context))
    }
}
