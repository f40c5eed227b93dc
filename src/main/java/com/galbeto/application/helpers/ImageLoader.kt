/*
 * Lets a scrolling gallery show an image fetched by URL. Full-size and thumbnail requests take the
 * same Glide path into the given view. The listener tells the gallery of success only when a
 * resource is ready, so a failed load never calls back.
 */
package com.galbeto.application.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veinhorn.scrollgalleryview.loader.MediaLoader

/**
 * Gallery item loaded from a URL with Glide; the callback runs once the image is shown.
 */
class ImageLoader(private val url: String?) : MediaLoader {
    override fun loadMedia(context: Context, imageView: ImageView, callback: MediaLoader.SuccessCallback) {
        load(context, imageView, callback)
    }

    override fun loadThumbnail(context: Context, thumbnailView: ImageView, callback: MediaLoader.SuccessCallback) {
        load(context, thumbnailView, callback)
    }

    private fun load(context: Context, imageView: ImageView, callback: MediaLoader.SuccessCallback) {
        // Returning false from both listener methods leaves Glide to put the image, or its error
        // placeholder, into the view as usual.
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                callback.onSuccess()
                return false
            }
        }).into(imageView)
    }
}
