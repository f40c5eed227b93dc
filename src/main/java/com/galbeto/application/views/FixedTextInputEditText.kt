/*
 * Returns the field's hint: from API 28 on through the normal getHint, and below that by reading
 * TextView's private mHint field with reflection.
 */
package com.galbeto.application.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import java.lang.reflect.Field

class FixedTextInputEditText: TextInputEditText
{
    constructor (context:Context, attrs: AttributeSet?): super(context, attrs) {}

    override fun getHint(): CharSequence? {
        if (Build.VERSION.SDK_INT >= 28) {
            return super.getHint()
        }

        // Any reflection failure, such as a missing or inaccessible field, falls back to
        // super.getHint.
        return try {
            getSuperHintHack()
        }
        catch (s: Exception) {
            super.getHint()
        }
    }

    private fun getSuperHintHack(): CharSequence? {
        val hintField: Field = TextView::class.java.getDeclaredField("mHint")
        hintField.isAccessible = true
        return hintField.get(this) as? CharSequence
    }
}
