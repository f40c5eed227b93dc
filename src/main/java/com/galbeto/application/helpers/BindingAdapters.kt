/*
 * Data-binding adapters that apply layout attributes to views: sizes and margins, images from
 * Glide or drawable names, visibility, animations, tint, and text from the Localizer, optionally
 * parsed as HTML. The HTML adapter passes each URLSpan through makeLinkClickable so that taps
 * reach LinkHandler. It also checks the current user in UserRepository to decide whether to blur
 * the text after the first "*". The size and margin adapters edit the view's existing
 * layoutParams, and the margin adapters cast them, so the view must already have params of the
 * cast type when binding runs.
 */
package com.galbeto.application.helpers

import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.MaskFilterSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.LinkHandler
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.MyApplication
import com.galbeto.application.views.CustomImageButton
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

@BindingAdapter("android:layout_width")
fun setLayoutWidth(view: View, width: Int) {
    // Writing the edited params back through view.layoutParams makes the view request a new
    // layout; editing the object alone would not.
    val layoutParams = view.layoutParams
    layoutParams.width = width
    view.layoutParams = layoutParams
}

@BindingAdapter("android:layout_height")
fun setLayoutHeight(view: View, height: Int) {
    val layoutParams = view.layoutParams
    layoutParams.height = height
    view.layoutParams = layoutParams
}

@BindingAdapter(value = ["layout_marginStart"])
fun setLayoutMarginStart(view: View, marginStart: Float) {
    // The cast throws ClassCastException unless the parent is a RelativeLayout; the float is
    // truncated, so 12.7 becomes 12.
    val params = view.layoutParams as RelativeLayout.LayoutParams
    params.marginStart = marginStart.toInt()
    view.layoutParams = params
}

@BindingAdapter(value = ["layout_marginEnd"])
fun setLayoutMarginEnd(view: View, marginEnd: Float) {
    val params = view.layoutParams as RelativeLayout.LayoutParams
    params.marginEnd = marginEnd.toInt()
    view.layoutParams = params
}

@BindingAdapter("layoutMarginTop")
fun setLayoutMarginTop(view: View, dimen: Float) {
    // Unlike the start and end adapters, this one accepts any parent whose params are
    // MarginLayoutParams.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = dimen.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("imageUrl")
fun ImageView.setImageUrl(url: String?) {
    // This delegates to the messageImageUrl adapter, so it sets no placeholder or fallback, and
    // the url reaches Glide unchecked.
    setMessageImageUrl(url)
}

@BindingAdapter("messageImageUrl")
fun ImageView.setMessageImageUrl(url: String?) {
    Glide.with(this.context).load(url).into(this)
}

//Bind image resource to image view
//It's mainly useful for setting a drawable resource to (android:src) property
@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

@BindingAdapter("imageName")
fun ImageView.setImageNamed(name: String) {
    // The name is lower-cased and looked up among the app package's drawables; an unknown name
    // gives the id 0.
    setImageResource(this.resources.getIdentifier(name.lowercase(Locale.ROOT),
            "drawable",
            MyApplication.applicationContext().packageName))

}

@BindingAdapter("imageUrl", "genderId")
fun ImageView.setImageUrl(url: String?, genderId: Int?) {
    // This is the three-attribute adapter with cornered set to false, which gives 1-pixel corners.
    setImageUrl(url, genderId, false)
}

@BindingAdapter("isVisible")
fun View.setVisibility(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("coinCost")
fun CustomImageButton.setCoinCost(coinCost: Int) {
    // The localized text holds "|"-separated plural forms
    val localize = Localizer.localize(Localizer.LocalizationKey.overlay_coin_credit)
    // For "one|few|many", a cost of 1 picks the first form, 2 to 4 the second, and 0 or 5 and up
    // the last. A single form is used for every count.
    val array = localize.split("|")
    var counterString = localize
    if (array.size == 1) {
        counterString = array[0]
    } else if (coinCost == 0) {
        counterString = array.last()
    } else if (coinCost == 1) {
        counterString = array[0]
    } else if (coinCost > 4) {
        counterString = array.last()
    } else {
        counterString = array[1]
    }
    // The button's layout must contain a TextView with the id cost_label.
    val costTextView: TextView = this.findViewById(R.id.cost_label)
    costTextView.text = counterString.replace("%count%", coinCost.toString())
}

@BindingAdapter("viewAnimation")
fun View.setViewAnimation(animationId: Int) {
    val animationToPlay = AnimationUtils.loadAnimation(this.context, animationId)
    this.startAnimation(animationToPlay)
}

@BindingAdapter("imageUrl", "genderId", "cornered")
fun ImageView.setImageUrl(url: String?, genderId: Int?, cornered: Boolean = false) {
    // A genderId of 1 picks the male picture; null or any other value picks the female one.
    val defaultPic = if (genderId != null && genderId == 1) {
        R.drawable.ic_default_user_picture_male
    } else {
        R.drawable.ic_default_user_picture_female
    }

    // The corner radius is in pixels, 20 when cornered and 1 otherwise.
    val requestOptions = RequestOptions()
            .transform(RoundedCorners(if (cornered) 20 else 1))
            .placeholder(R.drawable.glide_anim)
            .error(defaultPic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

    if (url != null && url.isNotEmpty()) {
        // The no_image placeholder set here is overridden by glide_anim, because apply replaces
        // the options that requestOptions sets explicitly.
        Glide
                .with(this.context)
                .load(url)
                .placeholder(R.drawable.no_image)
                .error(defaultPic)
                .apply(requestOptions)
                .into(this)
    } else {
        // A null or empty url shows the gender default at once, without Glide.
        this.setImageResource(defaultPic)
    }
}

@BindingAdapter("HTMLText")
fun TextView.setHTMLText(text: String) {
    // API 24 and up use compact mode; older versions fall back to the one-argument form.
    val description = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(text)
    }

    val strBuilder = SpannableStringBuilder(description)
    // Each URLSpan is replaced, so a tapped link goes to LinkHandler instead of the default URL
    // handling.
    val urls = strBuilder.getSpans(0, description.length, URLSpan::class.java)
    for (span in urls) {
        makeLinkClickable(strBuilder, span)
    }
    val radius = 10f
    val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)

    // The search runs on the parsed text, so a "*" inside HTML markup counts only if it is
    // rendered.
    val index = strBuilder.indexOf("*")

    // Text from the first "*" on is blurred for users whose free period has expired
    if (index != -1) {
        // With a null user or status the text stays readable. When blurring applies, the "*"
        // itself is blurred too.
        val user = UserRepository.shared.currentUser
        if (user?.status?.userStatus == UserResponseModel.UserStatus.FREE_EXPIRED) {
            strBuilder.setSpan(MaskFilterSpan(filter), index, strBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    this.text = strBuilder
    // Without LinkMovementMethod the ClickableSpans would not receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("dateParametre", "isDate")
fun TextView.setDateParametr(date: String?, isDate: Boolean) {
    if (isDate) {
        // The date is read as an elapsed time in milliseconds. A null value throws at !!, and a
        // non-numeric one throws NumberFormatException. For example, 7,200,000 gives 7200 s, then
        // 120 min, 2 h and 0 days, so the hour string shows 2. A month counts as 30 days.
        val time = (date!!.toLong()) / 1000
        val minutes = time / 60
        val hours = minutes / 60
        val days = hours / 24
        val months = days / 30
        this.text = when {
            months > 0 -> context.resources.getString(R.string.time_ago_month, months)
            days > 0 -> context.resources.getString(R.string.time_ago_day, days)
            hours > 0 -> context.resources.getString(R.string.time_ago_hour, hours)
            minutes > 0 -> context.resources.getString(R.string.time_ago_min, minutes)
            else -> context.resources.getString(R.string.time_ago_now)
        }
    } else {
        this.text = date
    }
}

@BindingAdapter("localizedText")
fun TextView.setLocalizedText(key: String) {
    this.text = Localizer.localize(key)
}

fun TextView.setLocalizedHTMLText(key: String) {
    // Literal backslash-n sequences, including the form with a stray space, become <br/> before
    // HTML parsing.
    this.text = Html.fromHtml(Localizer.localize(key).replace("\\n", "<br/>").replace("\\ n", "<br/>"))
}

fun TextView.setLocalizedText(key: Localizer.LocalizationKey) {
    this.text = Html.fromHtml(Localizer.localize(key).replace("\\n", "<br/>").replace("\\ n", "<br/>"))
}

@BindingAdapter("headerText")
fun TextView.setHeaderText(key: String) {
    // Lower-casing here uses Locale.ROOT, like imageName.
    val key = key.lowercase(Locale.ROOT)

    // For example, the key "Profile" is looked up as "profile_header".
    this.text = Localizer.localize("${key}_header")
}

@BindingAdapter("descriptionText", "gender")
fun TextView.setDescriptionText(key: String, genderId: Int) {
    val key = key.lowercase(Locale.ROOT)

    val fullString = Localizer.localize("${key}_description")
    if (fullString.contains("|")) {
        // The part before "|" is the male text, for genderId 1, with "{2}" removed. The part after
        // it is for genderId 2, with "{1}" removed. Any other genderId leaves the previous text
        // unchanged.
        when (genderId) {
            1 -> this.text = fullString.split("|")[0].replace("{2}", "")
            2 -> this.text = fullString.split("|")[1].replace("{1}", "")
        }
    } else {
        this.text = fullString
    }

}

fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
    // The clickable span reuses the URLSpan's range and flags, and the URLSpan is removed
    // afterwards, so only the new span handles taps.
    val start = strBuilder.getSpanStart(span)
    val end = strBuilder.getSpanEnd(span)
    val flags = strBuilder.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            LinkHandler.shared.handleLink(span.url.toString())
        }
    }
    strBuilder.setSpan(clickable, start, end, flags)
    strBuilder.removeSpan(span)
}

@BindingAdapter("app:errorText")
fun setErrorMessage(view: TextInputLayout, errorMessage: String) {
    view.error = errorMessage
}

fun getCurrentLocale(context: Context): Locale {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        // API 24 and up take the first locale in the configuration's list; older versions read the
        // single locale field.
        context.resources.configuration.locales[0]
    } else {
        context.resources.configuration.locale
    }
}

@BindingAdapter("toggleVisibility")
fun View.toggleVisibility(isVisible: Boolean) {
    // This behaves the same as isVisible: false means GONE, not INVISIBLE.
    if (isVisible) this.visibility = View.VISIBLE else this.visibility = View.GONE
}

@BindingAdapter("setTintEnable")
fun ImageView.setTintEnable(value: Boolean) {
    if (value) {
        // A true value clears the tint. A false value tints black only on API 23 and up, and older
        // versions keep the current tint.
        this.imageTintList = null
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        this.imageTintList = this.context.getColorStateList(R.color.black)
    }

}
