/*
 * Gives registration fragments a blocking spinner that follows a loading flag: subclasses register
 * handleLoading on an ObservableBoolean, and each change of that flag shows or dismisses the
 * spinner. The spinner is built once, on first show, and reused afterwards, and both calls post
 * their work through runOnUiThread so the dialog is only touched on the main thread.
 */
package com.galbeto.application.fragments.newUI

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.galbeto.application.base.BaseNamelessFragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.pawegio.kandroid.runOnUiThread

abstract class BaseRegistrationFragment : BaseNamelessFragment() {

    private var progressDialog: KProgressHUD? = null

    val handleLoading = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Assumes the callback is registered only on an ObservableBoolean; any other
            // Observable sender throws a ClassCastException.
            val isLoading = (sender as ObservableBoolean).get()
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    // methods
    fun showLoading() {
        runOnUiThread {
            if (progressDialog == null) {
                progressDialog = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
            }

            if (progressDialog != null && progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
        }
    }

    fun hideLoading() {
        runOnUiThread {
            // Does nothing if showLoading never built the spinner.
            progressDialog?.dismiss()
        }
    }
}
