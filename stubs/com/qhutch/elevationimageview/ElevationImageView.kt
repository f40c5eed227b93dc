// Stand-in for ElevationImageView (not served here): an ImageView inflated from XML.
package com.qhutch.elevationimageview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ElevationImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
