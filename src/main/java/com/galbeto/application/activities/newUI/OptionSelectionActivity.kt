/*
 * Provides an abstract screen for editing one profile field, chosen by the "key" extra: an
 * interests multi-select, a free-text description, or a single-choice option list. onCreate hides
 * all three choosers, picks the type, and calls the matching prepare method. That method shows one
 * chooser, sets the title and sets the save button state. Subclasses implement save() and read
 * key, currentType, optionValue and interestsAdapter to decide what to store. After each option
 * tap, setupSaveButton runs again so the button follows the current selection.
 */
package com.galbeto.application.activities.newUI

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.OptionItemAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.fragments.newUI.InterestsNewUIAdapter
import kotlinx.android.synthetic.main.activity_option_selection.*

abstract class OptionSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_option_selection)
        backbtn.setOnClickListener {
            onBackPressed()
        }
        save_btn.setOnClickListener {
            save()
        }
        save_btn.text = Localizer.localize(Localizer.LocalizationKey.save)

        // If the intent has no "key", it defaults to descriptionID (-999), which opens the text
        // editor.
        key = intent.getIntExtra("key", descriptionID)
        // The interests id is checked first. If interests_prop_id is 7, then key 7 gives
        // INTERESTS, key -999 gives TEXT, and any other key gives OPTION.
        currentType = if (key == interestsPropId) { OptionSelectionActivityType.INTERESTS } else if (key == descriptionID) { OptionSelectionActivityType.TEXT } else { OptionSelectionActivityType.OPTION }
        optionsChooser.visibility = View.GONE
        interestsChooser.visibility = View.GONE
        textChooser.visibility = View.GONE
        when (currentType) {
            OptionSelectionActivityType.OPTION -> {
                prepareSingleOptionChoose()
            }
            OptionSelectionActivityType.INTERESTS -> {
                prepareInterests()
            }
            else -> prepareText()
        }
    }

    private fun prepareText() {
        textChooser.visibility = View.VISIBLE
        val text = intent.getStringExtra("str").orEmpty()
        // If the passed text equals the localized prompt, it is treated as a placeholder and not
        // loaded, so the field stays empty and shows the hint.
        if (text != Localizer.localize(Localizer.LocalizationKey.Write_about_yourself)) {
            textChooser.setText(text)
        }
        textChooser.hint = Localizer.localize(Localizer.LocalizationKey.Write_about_yourself)
        setupSaveButton()
        optionName.text = Localizer.localize(Localizer.LocalizationKey.member_form_profile_descriptions_title)
    }

    private fun prepareInterests() {
        interestsChooser.visibility = View.VISIBLE
        var propertyName: String? = null
        // If no property matches, the title is null and the list has no options.
        val interestsProp = HelperObjectsRepository.shared.profileProperties?.find { it.id == interestsPropId }
        propertyName = interestsProp?.name
        optionName.text = propertyName
        val options = interestsProp?.options ?: arrayListOf()

        setupSaveButton()

        interestsChooser.layoutManager = InterestsNewUIAdapter.prepareManager(this)
        val extras = intent.extras
        // The cast to List<Int> is unchecked, so the element type is not verified. A missing extra
        // or one that is not a list leaves the empty default.
        if (extras?.get("SELECTED_INT") is List<*>)
            interestsValue = extras["SELECTED_INT"] as List<Int>

        // Only ids that exist among the current options are preselected.
        val selected = options.filter { interestsValue.contains(it.id) }
        val adapter = InterestsNewUIAdapter(
            options, ArrayList(selected), this, recycler = interestsChooser
        )
        interestsChooser.adapter = adapter
        interestsAdapter = adapter
    }

    override fun onStart() {
        super.onStart()
        overrideTransaction(this)
    }

    // -999 marks "no value chosen" and keeps Save disabled.
    protected var optionValue = -999
    protected open fun prepareSingleOptionChoose() {
        optionValue = intent.getIntExtra("value", -999)
        val property = HelperObjectsRepository.shared.profileProperties?.find { it.id == key }
        setupSaveButton()
        if (property != null) {
            optionName.text = property.name
            val adapter = OptionItemAdapter(this, property.optionsWithNone, optionValue)
            optionsChooser.adapter = adapter
            optionsChooser.visibility = View.VISIBLE
            // The tapped id is written to both the adapter, so the row is highlighted, and
            // optionValue, so save can use it. The button is then checked again.
            optionsChooser.setOnItemClickListener { parent, view, position, id ->
                adapter.selectedId = adapter.list[position].id
                optionValue = adapter.list[position].id
                setupSaveButton()
                adapter.notifyDataSetChanged()
            }
        } else onBackPressed()
    }

    // This is evaluated when the activity object is constructed, before onCreate. It is -1 when
    // app options are absent.
    private val interestsPropId = HelperObjectsRepository.shared.appOptions?.interests_prop_id ?: -1
    private val descriptionID = -999

    protected var key = -999
    private var interestsValue = listOf<Int>()
    protected var interestsAdapter: InterestsNewUIAdapter? = null

    protected open fun setupSaveButton() {
        // Text and interests can always be saved. OPTION is enabled only when the value is above
        // -1 or exactly -11: -999 disables it, while 0 and -11 enable it.
        save_btn.isEnabled = (currentType != OptionSelectionActivityType.OPTION || (optionValue > -1) || (optionValue == -11))
        save_btn.setTextColor(
            if (save_btn.isEnabled) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(R.color.white, theme) else Color.WHITE
            else (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(R.color.black, theme) else Color.BLACK)
        )
    }

    protected abstract fun save()

    // This is assigned in onCreate before any prepare method or setupSaveButton runs. Reading it
    // earlier throws.
    protected lateinit var currentType: OptionSelectionActivityType

    enum class OptionSelectionActivityType(val value: Int) {
        OPTION(1), INTERESTS(2), TEXT(3)
    }
}
