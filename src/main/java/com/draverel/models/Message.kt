/*
 * A chat message that answers display questions by reading shared repositories: whether it is the
 * current user's, which avatar and gender to use, its entry animation and formatted date. Those
 * answers depend on the current user and selected conversation profile at call time.
 */
package com.draverel.models

import android.view.View
import com.draverel.R
import com.draverel.repository.MessagesRepository
import com.draverel.repository.UserRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Message {
    var message: String
    var urlOfInsideImage: String
    var isBlurred: Boolean = false
    private var profileId: Int = 0

    fun isImageInside(): Int? {
        // Only an exactly empty URL hides the image; any other string shows it.
        return if (urlOfInsideImage == "") View.GONE else View.VISIBLE
    }

    private var created: Date? = null
    var isPredefined: Boolean = false

    constructor() {
        this.message = ""
        this.urlOfInsideImage = ""
    }

    constructor(message: String, profileId: Int, created: Date, isPredefined: Boolean = false) {
        this.urlOfInsideImage = ""
        this.message = message
        this.profileId = profileId
        this.created = created
        this.isPredefined = isPredefined
    }

    fun getCreatedDate(): String {
        // With yyy, SimpleDateFormat still prints the full year; a null created date formats the
        // current time.
        val dateFormat = SimpleDateFormat("dd.MM.yyy HH:mm", Locale.US)
        return dateFormat.format(created?: Date())
    }

    val isMine: Boolean
        get() = UserRepository.shared.currentUser != null && UserRepository.shared.currentUser!!.profile != null && UserRepository.shared.currentUser!!.profile?.id == profileId

    val genderId: Int
        get() {
            // Gives 1 only when the selected profile's genderId is 1; no selection or another id
            // gives 2.
            return if (MessagesRepository.shared.selectedConversationProfile != null && MessagesRepository.shared.selectedConversationProfile?.genderId == 1) 1 else 2
        }

    fun userImage(): String? {
        return if (isMine)
            UserRepository.shared.currentUser?.profile?.avatar?.url
        else
            MessagesRepository.shared.selectedConversationProfile?.avatar?.url
    }

    fun cellAnimation(): Int {
        return if (profileId == 0) R.anim.no_animation else if (isMine) R.anim.slide_in_left else R.anim.slide_in_right
    }
}
