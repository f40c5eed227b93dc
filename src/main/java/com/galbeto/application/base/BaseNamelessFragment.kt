package com.galbeto.application.base

import androidx.fragment.app.Fragment
import com.draverel.utils.DialogHelper
import com.draverel.utils.Localizer

/**
 * Fragment base without a screen name: localization hook and alerts that may be called off the
 * main thread.
 */
abstract class BaseNamelessFragment : Fragment() {

    open fun setupLocalization() {
    }

    fun showError(message: String) {
        showAlert(Localizer.localize(key = Localizer.LocalizationKey.error), message)
    }

    fun showAlert(title: String?, message: String?, onDismiss: (() -> Unit)? = null) {
        activity?.runOnUiThread {
            if (isAdded && activity?.isFinishing == false) {
                DialogHelper.createDialog(activity, title ?: "", message ?: "")
                    ?.setOnDismissListener { onDismiss?.invoke() }?.show()
            }
        }
    }
}
