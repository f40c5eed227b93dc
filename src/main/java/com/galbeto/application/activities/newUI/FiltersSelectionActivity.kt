/*
 * Filter selection screen that reads a filter's current value from FiltersDataSource and lists its
 * choices. It tracks the tapped choice and writes it back on save. selectedOption links these
 * steps, because it gates the save button and is the value saved for OPTION screens. Every tap
 * refreshes both the button state and the list highlight.
 */
package com.galbeto.application.activities.newUI

import android.graphics.Color
import android.os.Build
import android.view.View.VISIBLE
import android.widget.ListView
import android.widget.TextView
import com.draverel.models.Option
import com.draverel.utils.FiltersDataSource
import com.draverel.utils.FiltersDataSource.FilterType
import com.galbeto.application.R
import com.galbeto.application.adapters.OptionItemAdapter

open class FiltersSelectionActivity: OptionSelectionActivity() {

    /**
     * Null until the stored value is loaded or a row is tapped.
     */
    private var selectedOption: Option? = null

    override fun save() {

        if (currentType == OptionSelectionActivityType.OPTION) {
            selectedOption?.let {
                // The filter type is derived from the screen's key.
                val type = FilterType.findByKey(key)
                FiltersDataSource.shared.saveValue(type, key, it)
            }
        } else {
            // A null adapter saves an empty interest list.
            FiltersDataSource.shared.saveInterests(interestsAdapter?.proceedIntValues() ?: listOf())
        }
        onBackPressed()
    }

    override fun setupSaveButton() {

        // Non-OPTION screens can always save, while OPTION screens need a selected option.
        findViewById<TextView>(R.id.save_btn).isEnabled =
            (currentType != OptionSelectionActivityType.OPTION || selectedOption != null)

        val textViewColor = if(findViewById<TextView>(R.id.save_btn).isEnabled){
            // API 23 and above use the theme-aware getColor, and older versions fall back to the
            // Color constants.
            if (Build.VERSION.SDK_INT >= 23)
                resources.getColor(R.color.white, theme)
            else Color.WHITE

        } else if (Build.VERSION.SDK_INT >= 23)
            resources.getColor(R.color.black, theme)

        else Color.BLACK

        findViewById<TextView>(R.id.save_btn).setTextColor(textViewColor)

    }

    override fun prepareSingleOptionChoose() {

        // Uses -11 when the intent carries no "value" extra.
        optionValue = intent.getIntExtra("value", -11)

        val filterSource = FiltersDataSource.shared
        val type = FilterType.findByKey(key)

        findViewById<ListView>(R.id.optionsChooser).visibility = VISIBLE
        findViewById<TextView>(R.id.optionName).text = filterSource.getName(type, key)
        // Preselecting the stored value enables save at once if the filter is already set.
        selectedOption = filterSource.getValue(type, key)
        setupSaveButton()

        // The adapter gets the current value's id so it can mark that row.
        val optionItemAdapter = OptionItemAdapter(this, filterSource.getValuesList(type, key), filterSource.getValue(type, key)?.id)
        findViewById<ListView>(R.id.optionsChooser).adapter = optionItemAdapter
        findViewById<ListView>(R.id.optionsChooser).visibility = VISIBLE
        findViewById<ListView>(R.id.optionsChooser).setOnItemClickListener {
                parent, view, position, id ->

            val selectedItem = optionItemAdapter.list[position]
            optionItemAdapter.selectedId = selectedItem.id
            // For PROPERTY filters optionValue keeps its old value. Only selectedOption changes,
            // and that is what save uses.
            if (type != FilterType.PROPERTY) {
                optionValue = selectedItem.id
            }
            selectedOption = selectedItem

            setupSaveButton()
            // Redraws the list so the new selectedId shows.
            optionItemAdapter.notifyDataSetChanged()
        }

    }
}
