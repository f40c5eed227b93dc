// Stand-in for the Kotlin Android Extensions accessors of layout activity_faq (Activity receiver): findViewById by id.
package kotlinx.android.synthetic.main.activity_faq

import android.app.Activity
import android.widget.ImageView
import android.view.View
import android.webkit.WebView
import com.galbeto.application.R

val Activity.webView: WebView get() = findViewById(R.id.webView)
val Activity.closeWeb: View get() = findViewById(R.id.closeWeb)
val Activity.logo: ImageView get() = findViewById(R.id.logo)
