// Stand-in for the Kotlin Android Extensions accessors of layout activity_no_internet (Activity receiver): findViewById by id.
package kotlinx.android.synthetic.main.activity_no_internet

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.galbeto.application.R

val Activity.logo: ImageView get() = findViewById(R.id.logo)
val Activity.loader: ImageView get() = findViewById(R.id.loader)
val Activity.titleLabel: TextView get() = findViewById(R.id.titleLabel)
val Activity.errorMessage: TextView get() = findViewById(R.id.errorMessage)
