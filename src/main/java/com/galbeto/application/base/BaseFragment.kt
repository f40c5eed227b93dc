/*
 * Fragment base that, on every resume, re-applies localization and sends its name and app-bar
 * visibility to the shared Router. It also gives activity starts the same slide transition as
 * BaseActivity. Subclasses supply getName, and listener must be assigned before it is used.
 */
package com.galbeto.application.base

import android.content.Intent
import android.widget.TextView

import com.draverel.interfaces.FragmentListener
import com.draverel.utils.Localizer
import com.galbeto.application.helpers.Router

abstract class BaseFragment : BaseNamelessFragment() {
    lateinit var listener: FragmentListener
    private var titleTextView: TextView? = null
    /**
     * Only read in onResume, so a change takes effect on the next resume.
     */
    var appBarVisibility = true;

    abstract fun getName(): String

    /**
     * Thin wrapper over Localizer.localize for subclasses building their getName text.
     */
    fun localizeName(key: Localizer.LocalizationKey) : String {
        return Localizer.localize(key)
    }

    override fun onResume() {
        super.onResume()
        setupLocalization()
        Router.shared.changeName(this.getName())
        Router.shared.toggleAppBarVisibility(appBarVisibility)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        BaseActivity.overrideTransaction(requireActivity())
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        BaseActivity.overrideTransaction(requireActivity())
    }
}
