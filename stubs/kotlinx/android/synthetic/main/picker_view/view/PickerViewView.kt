// Stand-in for the Kotlin Android Extensions accessors of layout picker_view (View receiver): findViewById by id.
package kotlinx.android.synthetic.main.picker_view.view

import android.widget.Spinner
import android.widget.TextView
import android.view.View
import com.galbeto.application.R

val View.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val View.valuesSpinner: Spinner get() = findViewById(R.id.valuesSpinner)
