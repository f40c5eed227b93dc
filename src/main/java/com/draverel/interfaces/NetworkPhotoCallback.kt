/*
 * Adds a success overload that delivers a PhotoObject, on top of NetworkCallback's plain success
 * and failure.
 */
package com.draverel.interfaces

import com.draverel.models.PhotoObject

interface NetworkPhotoCallback : NetworkCallback {
    fun success(photo : PhotoObject)
}
