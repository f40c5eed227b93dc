// Stand-in for ScrollGalleryView's MediaLoader (not served here): loads one gallery item into an ImageView.
package com.veinhorn.scrollgalleryview.loader

import android.content.Context
import android.widget.ImageView

interface MediaLoader {
    fun interface SuccessCallback {
        fun onSuccess()
    }

    fun loadMedia(context: Context, imageView: ImageView, callback: SuccessCallback)

    fun loadThumbnail(context: Context, thumbnailView: ImageView, callback: SuccessCallback)
}
