/*
 * A navigation drawer row that reads its icon, disabled icon, text key, divider visibility,
 * counter and disabled flag from XML attributes once, in init. Later, callers change the counter,
 * the enabled look or the language through the public methods. init inflates the binding first
 * because every later step writes into its views. setDisabled switches between the two drawables
 * stored at construction. localize re-reads the stored key, so the label can be refreshed after
 * the language changes.
 */
package com.galbeto.application.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.databinding.DrawerItemBinding

class MenuItemView(context: Context, attrs : AttributeSet) : RelativeLayout(context, attrs) {

    private val binding : DrawerItemBinding

    private var image        : Drawable? = null
    private var disabledImage: Drawable? = null

    private var localizationKey: String = ""

    init
    {
        binding = DrawerItemBinding.inflate(LayoutInflater.from(context), this, true)

        // Attribute indices within R.styleable.MenuItemView
        val array                       = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        image                           = array.getDrawable(3)
        disabledImage                   = array.getDrawable(2)

        // The normal image is shown first; setDisabled below may replace it with the disabled one.
        binding.iconIv.setImageDrawable(image)

        // Context.getColorStateList(int) exists only from API 23, so older devices keep the icon
        // untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            binding.iconIv.imageTintList = context.getColorStateList(R.color.registration_gender_tint_selector)
        }

        // A missing key becomes an empty string, so localize always has a non-null key.
        localizationKey                 = array.getString(4)?: ""
        binding.drawerText.text         = Localizer.localize(localizationKey)
        binding.divider.visibility      = array.getInt(5, View.VISIBLE)
        val counterValue                = array.getInt(0, 0)
        // The counter is set before the disabled state on purpose: with counter 3 and disabled
        // true, the counter first becomes visible and then setDisabled hides it.
        setCounterValue(counterValue)

        val isDisabled                  = array.getBoolean(1, false)
        setDisabled(isDisabled)

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        array.recycle()
    }

    /**
     * Zero hides the badge and any other value, negatives included, shows it; the text is updated
     * even while hidden.
     */
    fun setCounterValue(value : Int)
    {
        if (value == 0)
        {
            binding.counter.visibility = View.GONE
        }
        else
        {
            binding.counter.visibility = View.VISIBLE
        }

        binding.counter.text = value.toString()
    }


    /**
     * Enabling again does not restore the counter's visibility; setCounterValue has to be called
     * again for that.
     */
    fun setDisabled(disabled : Boolean)
    {
        if (disabled)
        {
            binding.drawerText.setTextColor(ContextCompat.getColor(context, R.color.gray_c7))
            binding.iconIv.setImageDrawable(disabledImage)
            binding.counter.visibility = View.GONE
        }
        else
        {
            binding.drawerText.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.iconIv.setImageDrawable(image)
        }
    }


    fun localize()
    {
        binding.drawerText.text  = Localizer.localize(localizationKey)
    }
}
