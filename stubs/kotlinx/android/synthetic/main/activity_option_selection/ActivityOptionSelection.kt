// Stand-in for the Kotlin Android Extensions accessors of layout activity_option_selection (Activity receiver): findViewById by id.
package kotlinx.android.synthetic.main.activity_option_selection

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import com.galbeto.application.R

/**
 * Each access calls findViewById again; the plugin caches found views per Activity.
 */
val Activity.backbtn: View get() = findViewById(R.id.backbtn)
val Activity.save_btn: TextView get() = findViewById(R.id.save_btn)
val Activity.interestsChooser: RecyclerView get() = findViewById(R.id.interestsChooser)
val Activity.optionName: TextView get() = findViewById(R.id.optionName)
val Activity.optionsChooser: ListView get() = findViewById(R.id.optionsChooser)
val Activity.textChooser: EditText get() = findViewById(R.id.textChooser)
