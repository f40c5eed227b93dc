/*
 * Callbacks that PerfectMatchAdapter rows fire for tap, like, dislike and message, all without
 * arguments.
 */
package com.galbeto.application.adapters

interface PerfectMatchAdapterListener {
    fun likeClicked()
    fun dislikeCLicked()
    fun messageClicked()
    fun imageWasClicked()
}
