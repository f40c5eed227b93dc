// Stand-in for ScrollGalleryView's GallerySettings (not served here): thumbnail size and zoom switch.
package com.veinhorn.scrollgalleryview.builder

import androidx.fragment.app.FragmentManager

/**
 * In this stub, from drops its fragment manager, which the library's version keeps.
 */
class GallerySettings internal constructor(val thumbnailSize: Int, val zoomEnabled: Boolean) {
    class SettingsBuilder internal constructor() {
        private var thumbnailSize = 0
        private var zoomEnabled = false

        fun thumbnailSize(size: Int) = apply { thumbnailSize = size }
        fun enableZoom(enabled: Boolean) = apply { zoomEnabled = enabled }
        fun build() = GallerySettings(thumbnailSize, zoomEnabled)
    }

    companion object {
        @JvmStatic
        fun from(fragmentManager: FragmentManager) = SettingsBuilder()
    }
}
