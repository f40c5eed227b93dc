/*
 * Shows a two-choice gender cell whose value is the Int 1 or 2. Tapping either image marks it
 * selected, writes its number to the cell object and notifies the cell's listener. A text view
 * shows the localized name of the current choice. Binding only draws the stored choice and writes
 * no value.
 */
package com.galbeto.application.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.draverel.models.RegistrationCellObject
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.RegistrationAdapter
import com.galbeto.application.helpers.setLocalizedHTMLText
import com.galbeto.application.helpers.setLocalizedText

class GenderBox(view: View): RegistrationAdapter.ViewHolder(view)
{
    private val title = view.findViewById<TextView>(R.id.title)
    private val gender1 = view.findViewById<ImageView>(R.id.choiceBox1)
    private val gender2 = view.findViewById<ImageView>(R.id.choiceBox2)
    private val resultValue = view.findViewById<TextView>(R.id.resultValue)

    override fun bind(cellObject: RegistrationCellObject, listener: RegistrationAdapter.OnItemClickListener, context: Context?)
    {
        // A null or non-Int value is drawn as choice 1 but is not stored in the cell object.
        updateButton((cellObject.value as? Int) ?: 1)

        gender1.setOnClickListener {
            updateButton(1)
            cellObject.value = 1
            cellObject.listener?.valueIsUpdated(cellObject)
        }
        gender2.setOnClickListener {
            updateButton(2)
            cellObject.value = 2
            cellObject.listener?.valueIsUpdated(cellObject)
        }

        title.setLocalizedText(Localizer.LocalizationKey.registration_gender_title)
    }

    private fun updateButton(selectedIndex: Int)
    {
        // Both are cleared first so that exactly one image ends up selected; any index other than
        // 1 selects the second image.
        gender2.isSelected = false
        gender1.isSelected = false

        val value =
        if (selectedIndex == 1)
        {
            gender1.isSelected = true
            Localizer.localize(Localizer.LocalizationKey.registration_gender_male)
        }
        else
        {
            gender2.isSelected = true
            Localizer.localize(Localizer.LocalizationKey.registration_gender_female)
        }

        resultValue.setLocalizedHTMLText(value)
    }
}
