// Stand-in for the Kotlin Android Extensions accessors of layout activity_resend_email (Activity receiver): findViewById by id.
package kotlinx.android.synthetic.main.activity_resend_email

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.galbeto.application.R

/**
 * Views are looked up afresh on each access, while the plugin keeps a per-Activity cache of them.
 */
val Activity.actionButton: TextView get() = findViewById(R.id.actionButton)
val Activity.emailEditText: EditText get() = findViewById(R.id.emailEditText)
val Activity.header: TextView get() = findViewById(R.id.header)
val Activity.icon: ImageView get() = findViewById(R.id.icon)
val Activity.activation_text1: TextView get() = findViewById(R.id.activation_text1)
val Activity.activation_text2: TextView get() = findViewById(R.id.activation_text2)
val Activity.activation_text3: TextView get() = findViewById(R.id.activation_text3)
val Activity.help_tv: TextView get() = findViewById(R.id.help_tv)
val Activity.contact_tv: TextView get() = findViewById(R.id.contact_tv)
val Activity.contact_us: View get() = findViewById(R.id.contact_us)
