/*
 * A registration list row with a two-button radio group. The row takes the cell's first two values
 * as its options and checks the button that matches the cell's current Option. It writes the
 * user's choice back into the cell and tells the cell's listener. The cell's isEnabled flag
 * decides whether both buttons can be pressed.
 */
package com.galbeto.application.views

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.draverel.models.Option
import com.draverel.models.RegistrationCellObject
import com.galbeto.application.R
import com.galbeto.application.adapters.RegistrationAdapter
import com.galbeto.application.helpers.setLocalizedText

class RadioGroupHolder(view: View) : RegistrationAdapter.ViewHolder(view) {

    private val title   : TextView    = view.findViewById(R.id.title)   as TextView
    private val option1 : RadioButton = view.findViewById(R.id.option1) as RadioButton
    private val option2 : RadioButton = view.findViewById(R.id.option2) as RadioButton
    private val group   : RadioGroup  = view.findViewById(R.id.group)   as RadioGroup

    override fun bind(cellObject: RegistrationCellObject, listener: RegistrationAdapter.OnItemClickListener, context: Context?) {

        this.cellObject = cellObject

        title.setLocalizedText(cellObject.title)

        // values must be non-null and hold at least two entries; otherwise this line or the
        // indexing below throws.
        val values = cellObject.values!!
        val first = values[0]
        val second = values[1]

        option1.setLocalizedText(first.name ?: "")
        option2.setLocalizedText(second.name ?: "")

        // The old listener is removed before the check state is set, so rebinding a recycled row
        // neither overwrites the new cell's value nor notifies its listener.
        group.setOnCheckedChangeListener(null)

        // value must be an Option. Any id other than the first option's, matching the second or
        // not, checks option2.
        if ((cellObject.value as Option).id == first.id)
        {
            option1.isChecked = true
        }
        else
        {
            option2.isChecked = true
        }

        group.setOnCheckedChangeListener { _, checkedId ->

            this.cellObject.value = if (checkedId == R.id.option1) first else second
            this.cellObject.listener?.valueIsUpdated(this.cellObject)
        }

        option1.isEnabled = this.cellObject.isEnabled
        option2.isEnabled = this.cellObject.isEnabled
    }
}
