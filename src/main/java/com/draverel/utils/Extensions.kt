/*
 * Extension helpers for Android views, strings, bitmaps and integers that share no state. Hints
 * are filled through Localizer, strings are converted to and from Base64 as UTF-8, and spans in a
 * TextView are made clickable.
 */
package com.draverel.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Both snap preferences return snapMode, so the target lines up with the start on either axis by
 * default. Nothing happens when no layout manager is attached.
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun TextView.setLocalizedHint(key: String) {
    hint = Html.fromHtml(Localizer.localize(key))
}

/**
 * Text containing a pipe holds gender variants: genderId 1 picks the first part, and any other id,
 * including null, picks the second. For example, "He %name%{1}|She %name%{2}" with id 2 and "Ann"
 * gives "She Ann".
 */
fun String.splitLocalizedStringForGenderWithName(genderId: Int?, name: String): String {
    val genderResources = split("|")
    return if (genderResources.size > 1) { // has gender description
        when (genderId) {
            1 -> genderResources[0].replace("%name%", name).replace("{1}", "")
            else -> genderResources[1].replace("%name%", name).replace("{2}", "")
        }
    } else {
        genderResources[0].replace("%name%", name)
    }
}

fun String.decodeFromBase64String(): String = String(Base64.decode(this, Base64.DEFAULT), charset("UTF-8"))

fun String.encodeToBase64String(): String = Base64.encodeToString(this.toByteArray(charset("UTF-8")), Base64.NO_WRAP)

/**
 * Drops everything before the first "{\"", so "warn{\"a\":1}" gives "{\"a\":1}". Text without that
 * marker is returned whole.
 */
fun String.removeNetworkWarning(): String {
    val ignoreCase = true
    var index = indexOf("{\"", 0, ignoreCase)
    if (index == -1) index = 0
    return substring(index)
}

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }

            override fun onClick(view: View) {
                // Resetting the selection and invalidating clears the highlight left on the tapped
                // span before the listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Only the first occurrence of each phrase is linked, and phrases that are not found are
        // skipped.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        if (startIndexOfLink == -1) continue
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.isClickable = true
    this.setLinksClickable(true)
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun EditText.setLocalizedHint(key: String) {
    hint = Localizer.localize(key)
}

fun EditText.setLocalizedHint(key: Localizer.LocalizationKey) {
    hint = Localizer.localize(key)
}

fun ImageView.setResourceFromId(resourceId: Int) {
    setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, context.theme))
}

/**
 * Crops the centered square, so 300x200 gives 200x200 starting at x=50, y=0. Square input is
 * returned as the same object.
 */
fun Bitmap.toSquare(): Bitmap {
    if (width == height) return this
    val newSize = Math.min(width, height)
    return Bitmap.createBitmap(this, (width - newSize) / 2, (height - newSize) / 2, newSize, newSize)
}

/**
 * Any nonzero value, including a negative one, is true.
 */
fun Int.toBool(): Boolean = this != 0
