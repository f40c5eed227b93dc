/*
 * Binds a user's photo list to RecyclerView rows, with an optional extra row at the end for adding
 * a photo. For each position, onBindViewHolder picks one of three ViewHolder modes: a photo with
 * avatar and delete buttons, the first photo with an avatar label instead of the avatar button, or
 * the add-new placeholder with the rules text. Clicks go back to a UserPhotoListener with the row
 * position, and the listener carries out the photo actions.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.draverel.models.PhotoObject
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.helpers.setLocalizedText

class UserPhotosAdapter(private val context: Context, private val listener: UserPhotoListener, private var photos: ArrayList<PhotoObject>) : RecyclerView.Adapter<UserPhotosAdapter.ViewHolder>() {
    /**
     * When true, the add-photo row is left out of the count, so onBindViewHolder never reaches
     * position == photos.size. Setting it does not notify the adapter on its own.
     */
    var isMaxCount: Boolean = false

    override fun getItemCount(): Int {
        // Example: three photos give 4 rows while isMaxCount is false (positions 0–2 are photos, 3
        // is the add row), and 3 rows once it is true.
        return if (isMaxCount)
            photos.size
        else
            photos.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_photo_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws every row.
     */
    fun updatePhotos(data: ArrayList<PhotoObject>) {
        this.photos = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position other than photos.size is a photo row; position 0 also gets the avatar
        // layout.
        if (position != photos.size) {
            holder.setImage(context, photos[position].url)
            // setImage has already reset the avatar views, so a recycled holder that last showed
            // position 0 comes back correct for the other positions.
            if (position == 0) {
                holder.hideAvatarElements()
            }
            holder.setListener(listener, position)
        } else {
            holder.setAddNewImage()
            // Passing true replaces the image click with addNewPhoto; the hidden avatar and delete
            // buttons still get listeners.
            holder.setListener(listener, position, true)
        }
        holder.setupLocalization()
    }

    /**
     * Holders are recycled, so each setup method sets the visibility of every view it touches
     * instead of relying on the previous state.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val userImage: ImageView = v.findViewById(R.id.photo_image)
        private val avatarBtn: Button = v.findViewById(R.id.avatar_btn)
        private val deleteBtn: Button = v.findViewById(R.id.delete_btn)
        private val avatarTv: TextView = v.findViewById(R.id.avatar_tv)
        private val rulesHeaderTv: TextView = v.findViewById(R.id.rules_header_tv)
        private val rule1Tv: TextView = v.findViewById(R.id.rule1_tv)
        private val rule2Tv: TextView = v.findViewById(R.id.rule2_tv)
        private val rule3Tv: TextView = v.findViewById(R.id.rule3_tv)
        private val descriptionPhotoView: LinearLayout = v.findViewById(R.id.description_for_photo)

        fun setImage(context: Context, imageLink: String) {
            avatarBtn.visibility = View.VISIBLE
            deleteBtn.visibility = View.VISIBLE
            avatarTv.visibility = View.GONE
            descriptionPhotoView.visibility = View.GONE
            // The placeholder drawable depends on the current user's genderId; see
            // detectOrientation.
            Glide.with(context).load(imageLink).placeholder(detectOrientation()).into(userImage)
        }

        fun setAddNewImage() {
            // Clearing Glide first stops an earlier load on this recycled view from replacing the
            // default picture.
            Glide.with(userImage).clear(userImage)
            userImage.setImageResource(R.drawable.ic_default_user_picture_female)
            deleteBtn.visibility = View.GONE
            avatarBtn.visibility = View.GONE
            avatarTv.visibility = View.GONE
            descriptionPhotoView.visibility = View.VISIBLE
        }

        private fun detectOrientation() : Int {
            // The !! operators throw if there is no current user or profile, so photo rows can
            // only be bound with both set.
            val currentUser = UserRepository.shared.currentUser!!
            val currentGender = currentUser.profile!!.genderId
            // A genderId of 1 picks the male placeholder; null or any other value falls back to
            // the female one.
            return if(currentGender != null && currentGender == 1 ) R.drawable.ic_default_user_picture_male else R.drawable.ic_default_user_picture_female
        }

        /**
         * Leaves the delete button as setImage set it and only swaps the make-avatar button for
         * the avatar label.
         */
        fun hideAvatarElements() {
            avatarBtn.visibility = View.GONE
            avatarTv.visibility = View.VISIBLE
            descriptionPhotoView.visibility = View.GONE
        }

        /**
         * Each lambda captures the position at bind time, so rows must rebind after list changes
         * for clicks to report correct indexes.
         */
        fun setListener(listener: UserPhotoListener, position: Int, isAddNewPhoto: Boolean = false) {
            avatarBtn.setOnClickListener { listener.setAvatar(position) }
            deleteBtn.setOnClickListener { listener.deleteImage(position) }
            userImage.setOnClickListener { listener.onItemClick(position) }
            if (isAddNewPhoto) {
                userImage.setOnClickListener { listener.addNewPhoto(position) }
            }
        }

        /**
         * Runs on every bind, so the texts follow the current Localizer language whenever rows
         * rebind.
         */
        fun setupLocalization() {
            avatarTv.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_default)
            avatarBtn.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_make_default)
            deleteBtn.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_delete_other)
            rulesHeaderTv.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_rules_title)
            rule1Tv.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_rules_rule1)
            rule2Tv.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_rules_rule2)
            rule3Tv.setLocalizedText(key = Localizer.LocalizationKey.member_form_upload_rules_rule3)
        }
    }

    /**
     * Every callback receives the adapter position; for addNewPhoto this equals the photo count.
     */
    interface UserPhotoListener {
        fun setAvatar(index: Int)
        fun deleteImage(index: Int)
        fun onItemClick(index: Int)
        fun addNewPhoto(index: Int)
    }
}
