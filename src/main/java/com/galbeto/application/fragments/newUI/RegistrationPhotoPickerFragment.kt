/*
 * Lets the user fill three square photo slots during registration, each picked from the camera or
 * gallery and then cropped. imagePaths is the model: slot n shows imagePaths[n] with a delete
 * action, and every slot past its end shows an add action, all redrawn by updateView. With
 * isFromSocial false, each crop is uploaded at once, the returned id and URL are appended to
 * imageIds and imagePaths, and both lists are kept in default shared preferences. With it true,
 * paths stay local until uploadAllPhoto sends them together, and LoadingHelper.startLoading and
 * finishLoading bracket the network calls.
 */
package com.galbeto.application.fragments.newUI

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.NetworkPhotoCallback
import com.draverel.interfaces.SimpleCallBack
import com.draverel.models.ErrorModel.ErrorObject
import com.draverel.models.PhotoObject
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.toSquare
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setHTMLText
import com.galbeto.application.helpers.setLocalizedText
import com.pawegio.kandroid.runOnUiThread

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request code for the camera permission prompt; onPermissionsGranted reacts only to this code.
 */
const val CAMERA_PERMISSION_REQUEST_CODE = 100

class RegistrationPhotoPickerFragment : BaseRegistrationFragment(), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance and outlives a recreated
         * fragment; it picks between upload-at-once and keep-local behavior.
         */
        var isFromSocial = false
    }

    var image: Bitmap? = null
    /**
     * Set to the number of paths when uploadAllPhoto starts; only that method's zero check reads
     * it.
     */
    private var isSending = 0
    /**
     * In upload-at-once mode, position n of imagePaths and of imageIds belong to the same server
     * photo; keep-local mode adds to imagePaths only.
     */
    var imagePaths = mutableListOf<String>()
    var imageIds = mutableListOf<String>()

    /**
     * Any other action is ignored.
     */
    private fun provideActionForIndex(action: PhotoPickerAction, index: Int) {
        when (action) {
            PhotoPickerAction.Add -> showPickerDialog()
            PhotoPickerAction.Delete -> removeImage(index)
            else -> {}
        }
    }

    /* CROP */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uriFilePath = result.getUriFilePath(requireContext(), true)
            // A file that does not decode as a bitmap is dropped without a message.
            val bitmap = BitmapFactory.decodeFile(uriFilePath) ?: return@registerForActivityResult
            // Both sides must be at least 500 pixels, the same bound the crop options set: a 600
            // by 480 result is refused because its height is below 500.
            if (bitmap.height < 500 || bitmap.width < 500) {
                (activity as BaseActivity).showMessage(localize(Localizer.LocalizationKey.member_form_upload_size_small))
            } else {
                val path = uriFilePath ?: ""
                procedureWithNewImage(path)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_registration_new_image_picker, container, false)

        // Slot indices 0, 1 and 2 given here are the positions in imagePaths that the slots show.
        view.findViewById<View>(R.id.avatarInclude).apply {
            setupPhotoCell(this, 0)
        }

        view.findViewById<View>(R.id.photo1Include).apply {
            setupPhotoCell(this, 1)
        }

        view.findViewById<View>(R.id.photo2Include).apply {
            setupPhotoCell(this, 2)
        }

        view.findViewById<TextView>(R.id.continue_button).apply {
            setOnClickListener {
                if(activity is RegistrationActivity) {
                    (activity as RegistrationActivity).moveToNext()
                }
            }
        }
        // The order must match the indices given to setupPhotoCell, since updateView maps list
        // position n to slot n.
        imageViews = arrayListOf(
            view.findViewById(R.id.avatarInclude),
            view.findViewById(R.id.photo1Include),
            view.findViewById(R.id.photo2Include)
        )

        // In keep-local mode the saved lists are not read, so paths put in by addSocialImage stay.
        if (!isFromSocial) {
            loadPaths()
        }

        return view
    }

    /**
     * Replaces every path with the single given one.
     */
    fun addSocialImage(image: String) {
        imagePaths.clear()
        imagePaths.add(image)
    }

    private fun setupPhotoCell(photocellView: View, index: Int) {
        photocellView.findViewById<ConstraintLayout>(R.id.cell).setOnClickListener {
            // index > size - 1 means the slot is empty: with one path, a tap on cell 1 adds and a
            // tap on cell 0 does nothing.
            if (index > imagePaths.size - 1) {
                provideActionForIndex(PhotoPickerAction.Add, index)
            }
        }
        // The small action icon adds on an empty slot and deletes on a filled one; a new photo is
        // always appended, so choosing slot 2 while only slot 0 is filled fills slot 1.
        photocellView.findViewById<ImageView>(R.id.actionView).setOnClickListener {
            if (index > imagePaths.size - 1) {
                provideActionForIndex(PhotoPickerAction.Add, index)
            } else {
                provideActionForIndex(PhotoPickerAction.Delete, index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity == null) return

        requireView().findViewById<TextView>(R.id.skip_button).visibility = View.GONE

        setupLocalization()
        // Added here and removed in onPause, so one registration exists while the fragment is
        // resumed.
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        updateView()
    }

    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }

    override fun setupLocalization() {
        try {
            requireView().findViewById<TextView>(R.id.continue_button).setLocalizedText(Localizer.LocalizationKey.lp_register_submit)
            requireView().findViewById<TextView>(R.id.headerTitle)
                .setLocalizedText(Localizer.LocalizationKey.photo_picker_header)
            requireView().findViewById<TextView>(R.id.headerDescription)
                .setLocalizedText(Localizer.LocalizationKey.photo_picker_description)

            requireView().findViewById<TextView>(R.id.hintHeader)
                .setLocalizedText(Localizer.LocalizationKey.photo_picker_hint_header)

            // A line break is put before the literal text 300% in the hint, and the bold second
            // hint follows after a blank line.
            var hint = localize(Localizer.LocalizationKey.photo_picker_hint_description)
                .replace("300%", "<br>300%")
            hint += "<br><br><b>${localize(Localizer.LocalizationKey.photo_picker_hint_description_bold)}</b>"

            requireView().findViewById<TextView>(R.id.hintDescription)
                .setHTMLText(hint)

            requireView().findViewById<View>(R.id.avatarInclude)
                .findViewById<TextView>(R.id.profilePictureText)
                .setLocalizedText(Localizer.LocalizationKey.piture_profile_text)

            requireView().findViewById<View>(R.id.avatarInclude)
                .findViewById<TextView>(R.id.profilePictureText)
                .visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun procedureWithNewImage(path: String) {
        if (isFromSocial) {
            imagePaths.add(path)
            updateView()
        } else {
            // The first uploaded photo is sent as the avatar
            uploadPhoto(path, imagePaths.size == 0)
        }
    }

    /**
     * In upload-at-once mode the server delete is tried first; if unloadPhoto throws before the
     * request goes out, for instance when imageIds has no entry at index or it is not a number,
     * only the local path is removed and the loading that unloadPhoto started is ended here.
     */
    private fun removeImage(index: Int) {
        if (isFromSocial) {
            imagePaths.removeAt(index)
            updateView()
        } else {
            try {
                unloadPhoto(index)
            } catch (e: Exception) {
                imagePaths.removeAt(index)
                savePath()
                updateView()
                LoadingHelper.finishLoading()
            }
        }
    }

    /**
     * Glide requests go through requireContext(), so this must run while the fragment is attached.
     */
    fun updateView() {
        imageViews.forEachIndexed { index, imageView ->
            if (imagePaths.size > index) {
                Glide.with(requireContext())
                    .load(imagePaths[index])
                    .placeholder(R.drawable.glide_anim)
                    .error(R.color.translucent)
                    .into(imageView.findViewById<ImageView>(R.id.image))
                imageView.findViewById<ImageView>(R.id.actionView)
                    .setImageResource(R.drawable.photo_round_close)
            } else {
                Glide.with(requireContext())
                    .load("")
                    .placeholder(R.drawable.glide_anim)
                    .error(R.color.translucent)
                    .into(imageView.findViewById<ImageView>(R.id.image))
                imageView.findViewById<ImageView>(R.id.actionView)
                    .setImageResource(R.drawable.photo_round_plus)
            }
        }
    }

    /**
     * The lists change only on success, and id and path are removed at the same index so the
     * pairing holds; on failure every server message is shown, one per line, and nothing is
     * removed.
     */
    private fun unloadPhoto(index: Int) {
        LoadingHelper.startLoading()
        UserRepository.shared.deleteImage(imageIds[index].toInt(), object : NetworkCallback {
            override fun success() {
                imageIds.removeAt(index)
                imagePaths.removeAt(index)
                savePath()
                // updateView touches views, so it is posted to the UI thread from the network
                // callback.
                runOnUiThread {
                    updateView()
                }
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorObject>) {
                showError(errors.joinToString("\n") { it.message })
                LoadingHelper.finishLoading()
            }
        })

    }

    /**
     * Sends every kept path as one batch; callback.done() is reached when the list is empty, when
     * the server answers either way, and when a photo fails to load.
     */
    fun uploadAllPhoto(callback: SimpleCallBack) {
        isSending = imagePaths.size
        if (isSending < 1) {
            return callback.done()
        }
        LoadingHelper.startLoading()
        val list: MutableList<Bitmap> = ArrayList()
        // IO dispatcher because getImageFromPath blocks. A photo that cannot be loaded ends the
        // coroutine in the handler, and the caller goes on as after a failed upload.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> callback.done() }) {
            imagePaths.forEach { path ->
                val image = async(start = CoroutineStart.LAZY) {
                    getImageFromPath(path)
                }
                list += image.await()
            }
            UserRepository.shared.uploadMultiplePhoto(list.toList(), object : NetworkCallback {
                override fun success() {
                    callback.done()
                }

                override fun failure(errors: List<ErrorObject>) {
                    // Only the first server message is shown before the callback runs.
                    showError(errors.first().message);
                    callback.done()
                }
            })
        }
    }

    /**
     * Loads the path through Glide at a 600 by 600 target and squares the bitmap with toSquare.
     * get() blocks the calling thread, which is why the calls above and below make it from IO
     * coroutines. The cast expects Glide to return a BitmapDrawable and throws for anything else.
     */
    fun getImageFromPath(path: String): Bitmap {
        val drawable = Glide.with(requireContext())
            .load(path)
            .submit(600, 600)
            .get() as BitmapDrawable
        var bitmap = drawable.bitmap
        bitmap = bitmap.toSquare()
        return bitmap
    }

    /**
     * avatar marks the upload as the profile picture; procedureWithNewImage passes true only when
     * the list is still empty.
     */
    private fun uploadPhoto(path: String, avatar: Boolean = false) {
        LoadingHelper.startLoading()
        // A failed load reaches the handler as well as the catch below, since the async fails its
        // parent; the handler keeps it from the thread.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> LoadingHelper.finishLoading() }) {
            try {
                val image = async(start = CoroutineStart.LAZY) {
                    getImageFromPath(path)
                }

                UserRepository.shared.uploadPhoto(image.await(), avatar, object : NetworkPhotoCallback {
                    // This variant carries no photo, so only the loading state ends and the lists
                    // stay as they are.
                    override fun success() {
                        LoadingHelper.finishLoading()
                    }

                    override fun success(photo: PhotoObject) {
                        LoadingHelper.finishLoading()
                        // The server's id and URL are stored rather than the local crop path, so
                        // the slots and saved lists point at the uploaded copy.
                        if (!isFromSocial) {
                            imageIds.add(photo.id.toString())
                            imagePaths.add(photo.url)
                            savePath()
                        }
                        runOnUiThread {
                            updateView()
                        }
                    }

                    override fun failure(errors: List<ErrorObject>) {
                        LoadingHelper.finishLoading()
                        showError(errors.joinToString("\n") { it.message })
                    }
                })
            } catch (e: Exception) {
                LoadingHelper.finishLoading()
            }
        }
    }

    private fun showPickerDialog() {
        // Item 0 is the camera and item 1 the gallery, which the which == 0 check relies on.
        val items = arrayOf(
            localize(Localizer.LocalizationKey.Camera),
            localize(Localizer.LocalizationKey.Gallery)
        )
        AlertDialog.Builder(requireContext())
            .setTitle(localize(Localizer.LocalizationKey.Select_source))
            .setItems(items) { _, which -> startPicker(which == 0) }.show()
    }

    private fun startPicker(fromCamera: Boolean) {
        // The camera permission is required before either source opens, the gallery included.
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            cropImage.launch(
                options {
                    setAspectRatio(1, 1)
                    setMinCropResultSize(500, 500)
                    setGuidelines(CropImageView.Guidelines.ON)
                    // setImageSource takes gallery first and camera second, so exactly one source
                    // is offered.
                    setImageSource(!fromCamera, fromCamera)
                }
            )
        } else {
            // The answer comes back through onRequestPermissionsResult, which hands it to
            // EasyPermissions to call onPermissionsGranted or onPermissionsDenied.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only CAMERA_PERMISSION_REQUEST_CODE reopens the picker, and always with the camera.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE)
            startPicker(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // When the user blocked the prompt for good, only the system settings can grant it, so the
        // settings dialog is shown. Otherwise a short message explains that it was denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog
                .Builder(this)
                .setTitle("")
                .setThemeResId(R.style.AppTheme)
                .setRationale(localize(Localizer.LocalizationKey.camera_perm_ask))
                .build()
                .show()
        } else {
            onCameraPermissionDenied()
        }
    }

    @OnPermissionDenied(
        requestCode = CAMERA_PERMISSION_REQUEST_CODE,
        message = "Camera permission denied. Please grant the permission to use this feature."
    )
    private fun onCameraPermissionDenied() {
        // Shows a short toast with fixed English text rather than a localized key.
        Toast.makeText(
            requireContext(),
            "Camera permission denied. Please grant the permission to use this feature.",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Stored as newline-joined strings, which keep the order, so ids stay paired with paths.
     * apply() writes in the background.
     */
    fun savePath() {
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
            .apply {
                putString("photoPickerImagePaths", imagePaths.joinToString("\n"))
            }.apply()

        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
            .apply {
                putString("photoPickerImageIds", imageIds.joinToString("\n"))
            }.apply()
    }

    private fun loadPaths() {
        // An empty string gives an empty list. The lists are replaced with new objects, not
        // refilled.
        imagePaths = (PreferenceManager.getDefaultSharedPreferences(requireActivity())
            .getString("photoPickerImagePaths", "") ?: "").split("\n").filter { it.isNotEmpty() }.toMutableList()
        imageIds = (PreferenceManager.getDefaultSharedPreferences(requireActivity())
            .getString("photoPickerImageIds", "") ?: "").split("\n").filter { it.isNotEmpty() }.toMutableList()
    }

    /**
     * Filled in onCreateView; before that, updateView has no slots to draw.
     */
    private var imageViews = arrayListOf<View>()
}
