/*
 * Fills OptionSelectionActivity's single-choice screen with one user setting. The setting id from
 * the intent picks the name, the options and the current choice from a UserSettingsHelper built
 * over the view model's settings. Taps change only optionValue and the adapter's highlight. save()
 * writes the choice through the helper, then asks the view model to send the settings, with this
 * activity as the message receiver. A message from the view model shows a dialog that closes the
 * screen when dismissed.
 */
package com.galbeto.application.activities.newUI

import android.view.View.VISIBLE
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.models.UserSettingsHelper
import com.draverel.utils.DialogHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.OptionItemAdapter
import com.galbeto.application.viewmodels.UserSettingsViewModel

/**
 * Settings variant (key -6): "value" is the setting id; saving sends the whole settings object.
 */
class SettingsSelectionActivity : OptionSelectionActivity(), ViewModelMessageInterface {

    private lateinit var viewModel: UserSettingsViewModel
    private lateinit var helper: UserSettingsHelper
    private var settingId = -1

    override fun prepareSingleOptionChoose() {
        viewModel = ViewModelProvider(this).get(UserSettingsViewModel::class.java)
        helper = UserSettingsHelper(viewModel.settings)
        // Falls back to -1 when the extra is missing.
        settingId = intent.getIntExtra("value", -1)
        optionValue = helper.getSelected(settingId)
        setupSaveButton()

        findViewById<TextView>(R.id.optionName).text = Localizer.localize(helper.getName(settingId))
        val adapter = OptionItemAdapter(this, helper.getOptions(settingId), optionValue)
        val listView = findViewById<ListView>(R.id.optionsChooser)
        listView.adapter = adapter
        listView.visibility = VISIBLE
        listView.setOnItemClickListener { parent, view, position, id ->
            optionValue = adapter.list[position].id
            // The adapter draws the mark from selectedId, so it must be set before
            // notifyDataSetChanged.
            adapter.selectedId = optionValue
            setupSaveButton()
            adapter.notifyDataSetChanged()
        }
    }

    override fun save() {
        helper.saveValue(settingId, optionValue)
        viewModel.updateSettings(this)
    }

    override fun showViewModelMessage(message: String) {
        runOnUiThread {
            DialogHelper.createDialog(this, "", message)?.setOnDismissListener { finish() }?.show()
        }
    }
}
