/*
 * Lists the photos held by a UserPhotosViewModel in a vertical RecyclerView, and shows a count
 * title and a navigation spinner above the list. onCreateView obtains the view model and registers
 * this fragment as both of its listeners. The view model then calls back through updateUI and
 * showViewModelMessage to rebuild the adapter, title and spinner. Adding a photo runs from the
 * adapter's addNewPhoto through a source dialog, a CAMERA permission check with request code 100,
 * and the cropper. The cropped result is decoded and size-checked before uploadPhoto. Delete and
 * avatar actions pass the list index straight to the view model.
 */
package com.galbeto.application.fragments

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelUpdateInterface
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.Localizer.LocalizationKey.Camera
import com.draverel.utils.Localizer.LocalizationKey.Gallery
import com.draverel.utils.Localizer.LocalizationKey.Please_open_app_settings_to_grant_these_permissions
import com.draverel.utils.Localizer.LocalizationKey.Select_source
import com.draverel.utils.Localizer.LocalizationKey.member_base_profile_me_photos
import com.draverel.utils.Localizer.LocalizationKey.member_form_upload_size_small
import com.draverel.utils.Localizer.LocalizationKey.member_form_upload_title_menu
import com.galbeto.application.R
import com.galbeto.application.activities.GalleryActivity
import com.galbeto.application.adapters.UserPhotosAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.fragments.newUI.OnPermissionDenied
import com.galbeto.application.helpers.Methods
import com.galbeto.application.viewmodels.UserPhotosViewModel
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.pawegio.kandroid.runOnUiThread
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class UserPhotosFragment : BaseFragment,
    UserPhotosAdapter.UserPhotoListener, ViewModelMessageInterface,
    ViewModelUpdateInterface, EasyPermissions.PermissionCallbacks {

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. Unsuccessful crops are ignored, and a file that fails to
     * decode ends silently. The 500 limit matches setMinCropResultSize in startPicker, so an
     * 800x450 result is still rejected because its height is below 500.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val bitmap = BitmapFactory.decodeFile(result.getUriFilePath(requireContext()))
                ?: return@registerForActivityResult
            // Photos smaller than 500x500 are rejected
            if (bitmap.height < 500 || bitmap.width < 500) {
                (activity as BaseActivity).showMessage(Localizer.localize(member_form_upload_size_small))
                return@registerForActivityResult
            } else {
                viewModel.uploadPhoto(bitmap)
            }
        }
    }

    /**
     * Replaced with a new instance on every setImageData call; maxPhotoAddCount sets its
     * isMaxCount flag.
     */
    private var adapter: UserPhotosAdapter? = null
    /**
     * Assigned in onCreateView, so any callback or lifecycle method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserPhotosViewModel

    constructor() : super() {}

    constructor(listener: FragmentListener) : this() {
        this.listener = listener
    }

    /**
     * Called by the view model as its updateListener; the list and the spinner are each rebuilt
     * inside their own UI-thread block.
     */
    override fun updateUI() {
        setImageData()
        runOnUiThread {
            createSpinnerAdapter()
            this.listener.updateProfileData()
        }
    }

    /**
     * Only the adapter refresh is moved to the UI thread; showAlert is called directly on the
     * thread that delivered the message.
     */
    override fun showViewModelMessage(message: String) {
        this.activity?.runOnUiThread {

            this.adapter?.updatePhotos(this.viewModel.photos)
        }
        showAlert("", message)
    }

    override fun onItemClick(index: Int) {
        val intent = Intent(context, GalleryActivity::class.java)
        // GalleryActivity receives the tapped position under the "photoIndex" extra.
        intent.putExtra("photoIndex", index)
        startActivity(intent)
    }

    override fun deleteImage(index: Int) {
        viewModel.deletePhoto(index)
    }

    override fun setAvatar(index: Int) {
        viewModel.setAvatar(index)
    }

    /**
     * The index is not used; the dialog only chooses the photo source.
     */
    override fun addNewPhoto(index: Int) {
        showPickerDialog()
    }

    override fun getName(): String {
        return localizeName(member_base_profile_me_photos)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance can
        // outlive a recreated view. The listeners are reassigned each time so they point at this
        // fragment.
        this.viewModel = ViewModelProvider(this).get(UserPhotosViewModel::class.java)
        this.viewModel.listener = this
        this.viewModel.updateListener = this

        return inflater.inflate(R.layout.fragment_user_photos, null)
    }

    /**
     * Runs again after returning from GalleryActivity or the cropper, so the spinner, title and
     * list are rebuilt from the current photos.
     */
    override fun onResume() {
        super.onResume()
        this.listener.toggleBackButtonVisibility(true)
        createSpinnerAdapter()
        setImageData()
    }

    private fun createSpinnerAdapter() {
        // The old listener is removed first so that the programmatic setSelection below is not
        // handled as a user choice.
        this.requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = null
        val list = Methods.createProfileSpinnerArray(this.viewModel.photos.size, this.viewModel.maxPhotosCount)
        // With no context the spinner keeps its old adapter, but the selection and listener below
        // are still reset.
        context?.let {
            val dataAdapter =
                ArrayAdapter<String?>(it, android.R.layout.simple_spinner_item, list)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            this.requireView().findViewById<Spinner>(R.id.spinner).adapter = dataAdapter
        }
        // Position 1 is the resting item; selecting it triggers nothing.
        this.requireView().findViewById<Spinner>(R.id.spinner).setSelection(1, false)
        this.requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, j: Long) {
                // Position 0 opens the profile only when a profileID exists, position 2 opens
                // settings, and every other position does nothing.
                if (i != 0) {
                    if (i == 2) {
                        listener.openProfileSettings()
                    }
                } else
                    viewModel.profile?.profileID?.let { id -> listener.openProfile(id, true, null,false)
                    }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    override fun setupLocalization() {
        super.setupLocalization()
        // maxPhotoAddCount calls requireView, so this must run only once the view exists.
        maxPhotoAddCount()

        QuickPermissionsOptions().permanentlyDeniedMessage =
            Localizer.localize(Please_open_app_settings_to_grant_these_permissions)

    }

    private fun maxPhotoAddCount() {
        this.requireActivity().runOnUiThread {
            val titleTemplate: String = localize(member_form_upload_title_menu)
            // With 3 photos and a maximum of 6, the placeholders become "3" and "6", and the text
            // is then split on "|" into singular and plural variants.
            val titleVariants : List<String> = titleTemplate.replace(
                "%profile_photo_count%", this.viewModel.photos.size.toString()
            ).replace(
                "%profile_photo_max%",
                this.viewModel.maxPhotosCount.toString()
            ).split("|")

            // The second variant is used only for more than one photo and only when the template
            // has a "|"; 1 photo, or a template without "|", uses the first.
            this.requireView().findViewById<TextView>(R.id.photos_count_text).text = if (this.viewModel.photos.size > 1 && titleVariants.size > 1) titleVariants[1] else titleVariants[0]
            // With 6 photos and a maximum of 6 this becomes true.
            this.adapter?.isMaxCount = this.viewModel.photos.size >= this.viewModel.maxPhotosCount
        }
    }

    private fun setImageData() {
        this.activity?.runOnUiThread {
            val layoutManager: LinearLayoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter is assigned before maxPhotoAddCount runs, so isMaxCount is set on this
            // new instance rather than the old one.
            adapter = UserPhotosAdapter(
                requireActivity(),
                this,
                viewModel.photos
            )
            maxPhotoAddCount()
            this.requireView().findViewById<RecyclerView>(R.id.photo_recycler).layoutManager =
                layoutManager
            this.requireView().findViewById<RecyclerView>(R.id.photo_recycler).adapter = adapter
        }
    }


    /**
     * The gallery source needs no permission. The camera source needs CAMERA; without it, request
     * code 100 is sent, and onPermissionsGranted matches that code to relaunch the camera.
     */
    private fun startPicker(isCamera: Boolean) {

        // The CAMERA permission is checked for the camera source before the cropper is launched.
        if (!isCamera || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            this.cropImage.launch(
                options {
                    setAspectRatio(1, 1)
                    // Pairs with the 500x500 check in the cropImage callback.
                    setMinCropResultSize(500, 500)
                    setGuidelines(CropImageView.Guidelines.ON)
                    // The arguments are (includeGallery, includeCamera), so exactly one source is
                    // offered.
                    setImageSource(!isCamera, isCamera)
                },
            )
        } else {
            EasyPermissions.requestPermissions(this, localize(LocalizationKey.camera_perm_ask), 100, Manifest.permission.CAMERA)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the camera request code restarts the picker; other codes are ignored.
        if (requestCode == 100) {
            startPicker(true)
        }
    }

    /**
     * If the permission was permanently denied, the app settings dialog is shown. Otherwise a
     * short message explains that the permission was denied.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog reuses the camera request text as its rationale and shows an
            // empty title.
            AppSettingsDialog.Builder(this)
                .setTitle("")
                .setThemeResId(R.style.AppTheme)
                .setRationale(localize(LocalizationKey.camera_perm_ask))
                .build()
                .show()
        } else {
            onCameraPermissionDenied()
        }

    }

    @OnPermissionDenied(message = "Camera permission denied. Please grant the permission to use this feature.", requestCode = 100)
    private fun onCameraPermissionDenied() {
        Toast.makeText(requireContext(), "Camera permission denied. Please grant the permission to use this feature.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Item order must stay Camera then Gallery, because position 0 is read as the camera choice.
     */
    private fun showPickerDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localize(Select_source))
            .setItems(
                arrayOf(
                    localize(Camera),
                    localize(Gallery),
                )
            ) { _, position -> startPicker(position == 0) }
            .show()
    }



}
