// Stand-in for the Kotlin Android Extensions accessors of layout activity_payment (Activity receiver): findViewById by id.
package kotlinx.android.synthetic.main.activity_payment

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import com.galbeto.application.R

/**
 * Each access calls findViewById again, where the plugin caches views per Activity; a view not in
 * the layout throws here, while the plugin gives null.
 */
val Activity.backButton: View get() = findViewById(R.id.backButton)
val Activity.close_button: View get() = findViewById(R.id.close_button)
val Activity.closeWeb: View get() = findViewById(R.id.closeWeb)
val Activity.paymentContentView: View get() = findViewById(R.id.paymentContentView)
val Activity.webContainer: View get() = findViewById(R.id.webContainer)
val Activity.point1: View get() = findViewById(R.id.point1)
val Activity.point2: View get() = findViewById(R.id.point2)
val Activity.point3: View get() = findViewById(R.id.point3)
val Activity.point4: View get() = findViewById(R.id.point4)
val Activity.point5: View get() = findViewById(R.id.point5)
val Activity.point6: View get() = findViewById(R.id.point6)
val Activity.promo1: TextView get() = findViewById(R.id.promo1)
val Activity.promo2: TextView get() = findViewById(R.id.promo2)
val Activity.buy_1btn: TextView get() = findViewById(R.id.buy_1btn)
val Activity.buy_2btn: TextView get() = findViewById(R.id.buy_2btn)
val Activity.buy_3btn: TextView get() = findViewById(R.id.buy_3btn)
val Activity.title_top: TextView get() = findViewById(R.id.title_top)
val Activity.slides_rv: RecyclerView get() = findViewById(R.id.slides_rv)
