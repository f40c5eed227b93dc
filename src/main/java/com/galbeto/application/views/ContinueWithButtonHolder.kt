/*
 * Binds the registration list's continue row, whose cell value is an Int step number. The step and
 * DotHelper.counter together decide whether the skip link shows and which progress dots turn grey.
 * Continue taps call continuePress and skip taps call showCityPicker on the adapter listener.
 */
package com.galbeto.application.views

import android.content.Context
import android.view.View
import android.widget.TextView
import com.draverel.models.RegistrationCellObject
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.RegistrationAdapter
import com.galbeto.application.helpers.setLocalizedText

class ContinueWithButtonHolder(view: View) : RegistrationAdapter.ViewHolder(view) {
    private val continueText = view.findViewById<TextView>(R.id.continue_button)
    private val skipText = view.findViewById<TextView>(R.id.skip_button)
    private val dot2 = view.findViewById<View>(R.id.point2)
    private val dot3 = view.findViewById<View>(R.id.point3)

    override fun bind(
        cellObject: RegistrationCellObject,
        listener: RegistrationAdapter.OnItemClickListener,
        context: Context?
    ) {
        cellObject.also {
            this.cellObject = it
            continueText.setLocalizedText(cellObject.title)
            // The cell's value must be an Int, or this cast throws.
            val number = cellObject.value as Int
            skipText.text = Localizer.localize(Localizer.LocalizationKey.skip)

            skipText.visibility = if (number == 2) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps dot2's space in the row whenever counter is not 3.
            dot2.visibility = if (DotHelper.counter != 3) View.INVISIBLE else View.VISIBLE

            // Step 1 greys both dot2 and dot3, and step 2 greys dot3 only when counter is 3. Any
            // other step leaves both dot backgrounds as they already were.
            when (number) {
                1 -> {
                    dot2.setBackgroundResource(R.drawable.grey_circle)
                    dot3.setBackgroundResource(R.drawable.grey_circle)
                }
                2 -> { if (DotHelper.counter == 3) dot3.setBackgroundResource(R.drawable.grey_circle) }
            }

            continueText.setOnClickListener {
                listener.continuePress()
            }

            skipText.setOnClickListener {
                listener.showCityPicker()
            }
        }
    }
}
