// Stand-in for the Kotlin Android Extensions accessors of layout fragment_registration_info_step1 (View receiver): findViewById by id.
package kotlinx.android.synthetic.main.fragment_registration_info_step1.view

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.galbeto.application.R

val View.optionsContainer: LinearLayout get() = findViewById(R.id.optionsContainer)
val View.birthdayRelative: View get() = findViewById(R.id.birthdayRelative)
val View.birthdayValueTv: TextView get() = findViewById(R.id.birthdayValueTv)
val View.cityEditText: TextView get() = findViewById(R.id.cityEditText)
val View.cityRelative: View get() = findViewById(R.id.cityRelative)
val View.descriptionEditText: TextView get() = findViewById(R.id.descriptionEditText)
