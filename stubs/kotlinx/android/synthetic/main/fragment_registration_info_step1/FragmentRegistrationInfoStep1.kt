// Stand-in for the Kotlin Android Extensions accessors of layout fragment_registration_info_step1 (Fragment receiver): findViewById by id.
package kotlinx.android.synthetic.main.fragment_registration_info_step1

import androidx.fragment.app.Fragment
import android.widget.TextView
import com.galbeto.application.R

/**
 * requireView throws while the Fragment has no view, where the plugin's accessor gives null.
 */
val Fragment.header: TextView get() = requireView().findViewById(R.id.header)
val Fragment.birthdayTv: TextView get() = requireView().findViewById(R.id.birthdayTv)
val Fragment.cityTv: TextView get() = requireView().findViewById(R.id.cityTv)
val Fragment.description_header: TextView get() = requireView().findViewById(R.id.description_header)
val Fragment.descriptionTv: TextView get() = requireView().findViewById(R.id.descriptionTv)
val Fragment.cityEditText: TextView get() = requireView().findViewById(R.id.cityEditText)
val Fragment.descriptionEditText: TextView get() = requireView().findViewById(R.id.descriptionEditText)
