/*
 * Shows the selected profile's avatar and photos in a swipeable, zoomable gallery with thumbnails,
 * opening at the page given by the "photoIndex" extra. The photo list is captured from
 * ProfilesRepository when the activity is constructed, and the avatar URL is read in createMedia.
 * Both are turned into MediaInfo items and handed to ScrollGalleryView in onCreate. A delayed
 * coroutine then moves the pager to the requested page.
 */
package com.galbeto.application.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.draverel.models.PhotoObject
import com.draverel.models.UserResponseModel
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.ImageLoader
import com.veinhorn.scrollgalleryview.MediaInfo
import com.veinhorn.scrollgalleryview.ScrollGalleryView
import com.veinhorn.scrollgalleryview.builder.GallerySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private var photoIndex: Int = 0
    /**
     * Captured once at construction; selecting another profile afterwards does not change this
     * reference.
     */
    private val userPhotos: ArrayList<PhotoObject>? =
        ProfilesRepository.shared.selectedProfile?.details?.photos
    private val user: UserResponseModel.UserModel? = UserRepository.shared.currentUser
    private var imageURIs = ArrayList<MediaInfo>()
    private var galleryView: ScrollGalleryView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Falls back to 0 when there are no extras; the value is a pager position over the
        // avatar-first list built by createMedia.
        photoIndex = intent.extras?.getInt("photoIndex") ?: 0
        createMedia()
        galleryView = findViewById<ScrollGalleryView>(R.id.scroll_gallery_view)
            .let { scrollView ->
                ScrollGalleryView
                    .from(scrollView)
                    .settings(
                        GallerySettings
                            .from(supportFragmentManager)
                            .thumbnailSize(100)
                            .enableZoom(true)
                            .build()
                    )
                    .add(imageURIs)
                    .onPageChangeListener(this)
                    .build()
            }
        scrollToIndex(photoIndex)
    }

    /**
     * These listener methods are required by the interface and do nothing here; photoIndex is not
     * updated when the user swipes.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    private fun createMedia() {
        // The avatar always goes first, so it sits at pager position 0; with an avatar and three
        // distinct photos, pages 1 to 3 hold the photos.
        this.imageURIs.add(MediaInfo.mediaLoader(ImageLoader(ProfilesRepository.shared.selectedProfile?.avatar?.url)))

        // A missing or empty photo list yields an avatar-only gallery.
        for (photo in this.userPhotos.orEmpty()) {
            val newMedia = MediaInfo.mediaLoader(ImageLoader(photo.url))
            // Skips an item already in the list as judged by contains, so a repeated entry does
            // not add another page.
            if (!this.imageURIs.contains(newMedia)) {
                this.imageURIs.add(newMedia)
            }
        }
    }
    private fun scrollToIndex(position: Int) {
        // Short delay so the pager is laid out before scrolling
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            // The safe call skips scrolling if the gallery was never built; ViewPager clamps an
            // out-of-range position to the first or last page, and true animates the move.
            galleryView?.viewPager?.setCurrentItem(position, true)
        }

    }
}
