/*
 * A compound button view that reads an icon, a Localizer key, a coin cost and a small-text flag
 * from its XML attributes. It shows a localized title and a cost label whose plural form follows
 * the cost. localize() builds both texts and can be called again, for example after the language
 * changes. updateCost stores a new cost and re-runs localize().
 */
package com.galbeto.application.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.databinding.ViewCustomButtonBinding

class CustomImageButton(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    private var image: Drawable? = null
    private val binding: ViewCustomButtonBinding
    private var localizationKey: String
    private var coinCost = 0

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewCustomButtonBinding.inflate(inflater, this, true)

        // The numeric indexes passed to the getters of ta are positions in the
        // R.styleable.CustomImageButton array and must follow its order. ta is recycled only after
        // the last read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton)

        image = ta.getDrawable(1)
        binding.iconIv.setImageDrawable(image)

        localizationKey = ta.getString(3) ?: ""
        coinCost = ta.getInteger(0, 0)

        binding.buttonTitle.text = Localizer.localize(localizationKey)
        val smallerText =
            ta.getBoolean(2, false)
        if (smallerText) {
            binding.buttonTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.costLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        }

        localize()

        ta.recycle()
    }

    fun localize() {
        binding.buttonTitle.text = Localizer.localize(localizationKey)
        val localizedCostString =
            Localizer.localize(Localizer.LocalizationKey.overlay_coin_credit)
        // The localized string holds plural forms separated by "|", and a single form is used for
        // every count. With several forms, 0 and any count above 4 take the last form, 1 takes the
        // first, and 2 to 4 (and negatives) take the second. For example, three forms and coinCost
        // 3 give the second form with %count% replaced by 3.
        val format = localizedCostString.split("|")
        var costFormat = if (format.size == 1) {
            format[0]
        } else {
            if (coinCost == 0) format.last()
            else if (coinCost == 1) format[0]
            else if (coinCost > 4) format.last()
            else format[1]
        }

        costFormat = costFormat.replace("%count%", coinCost.toString())

        binding.localizedCost = costFormat

        // Makes data binding apply localizedCost immediately instead of waiting for the next
        // frame.
        binding.executePendingBindings()
    }

    fun updateCost(newCost: Int) {
        coinCost = newCost
        localize()
    }
}
