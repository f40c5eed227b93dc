// Stand-in for ScrollGalleryView (not served here): a pager of full-screen images with a thumbnail strip.
package com.veinhorn.scrollgalleryview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veinhorn.scrollgalleryview.builder.GallerySettings
import com.veinhorn.scrollgalleryview.loader.MediaLoader

class MediaInfo private constructor(val loader: MediaLoader) {
    companion object {
        @JvmStatic
        fun mediaLoader(loader: MediaLoader) = MediaInfo(loader)
    }
}

class GalleryBuilder internal constructor(private val view: ScrollGalleryView) {
    private var settings = GallerySettings(0, false)
    private val media = ArrayList<MediaInfo>()
    private var listener: ViewPager.OnPageChangeListener? = null

    fun settings(settings: GallerySettings) = apply { this.settings = settings }
    fun add(infos: List<MediaInfo>) = apply { media.addAll(infos) }
    fun onPageChangeListener(listener: ViewPager.OnPageChangeListener) = apply { this.listener = listener }
    fun build(): ScrollGalleryView = view.apply { show(settings, media, listener) }
}

class ScrollGalleryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var viewPager: ViewPager? = ViewPager(context)
        private set
    private val thumbnails = LinearLayout(context)
    private var media: List<MediaInfo> = emptyList()
    private var zoomEnabled = false

    init {
        orientation = VERTICAL
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(HorizontalScrollView(context).apply { addView(thumbnails) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    internal fun show(settings: GallerySettings, items: List<MediaInfo>, listener: ViewPager.OnPageChangeListener?) {
        media = items
        zoomEnabled = settings.zoomEnabled
        thumbnails.removeAllViews()
        if (settings.thumbnailSize > 0) items.forEachIndexed { index, info ->
            val thumbnail = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { viewPager?.currentItem = index }
            }
            thumbnails.addView(thumbnail, LayoutParams(settings.thumbnailSize, settings.thumbnailSize))
            info.loader.loadThumbnail(context, thumbnail) {}
        }
        viewPager?.adapter = Pages()
        listener?.let { viewPager?.addOnPageChangeListener(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun zoomable(image: ImageView) {
        val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                image.scaleX = (image.scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                image.scaleY = image.scaleX
                return true
            }
        })
        image.setOnTouchListener { _, event -> detector.onTouchEvent(event); image.scaleX > 1f }
    }

    private inner class Pages : PagerAdapter() {
        override fun getCount() = media.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            val progress = ProgressBar(context)
            val page = FrameLayout(context).apply {
                addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                addView(progress, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            if (zoomEnabled) zoomable(image)
            media[position].loader.loadMedia(context, image) { progress.visibility = View.GONE }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        @JvmStatic
        fun from(view: ScrollGalleryView) = GalleryBuilder(view)
    }
}
