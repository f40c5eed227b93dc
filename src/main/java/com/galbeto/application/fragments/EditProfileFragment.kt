/*
 * Shows the user's editable profile: a header with name, gender and city, three photo slots, and a
 * list of property cells built from the profile and the shared profile property definitions.
 * EditProfileViewModel loads and changes the profile and reports back through requestSuccess or
 * requestFailed, and requestSuccess rebuilds the header, photo slots and list. Tapping a cell
 * opens EditProfileSelectionActivity with extras describing that cell, while tapping a photo slot
 * opens the gallery, a source picker or a delete request. New photos go through the camera
 * permission, the crop screen and a size check before the view model uploads them.
 */
package com.galbeto.application.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.FullProfileResponseModel
import com.draverel.models.Option
import com.draverel.models.PhotoObject
import com.draverel.repository.ProfilesRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.galbeto.application.R
import com.galbeto.application.activities.GalleryActivity
import com.galbeto.application.activities.newUI.EditProfileSelectionActivity
import com.galbeto.application.adapters.EditProfileAdapter
import com.galbeto.application.adapters.EditProfileCellModel
import com.galbeto.application.adapters.EditProfileCellType
import com.galbeto.application.adapters.EditProfileInterestsCellModel
import com.galbeto.application.adapters.GendersDataSource
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentEditProfileBinding
import com.galbeto.application.fragments.newUI.OnPermissionDenied
import com.galbeto.application.fragments.newUI.PhotoPickerAction
import com.galbeto.application.helpers.Router
import com.galbeto.application.viewmodels.EditProfileViewModel
import com.google.android.material.appbar.AppBarLayout
import com.pawegio.kandroid.runDelayedOnUiThread
import com.pawegio.kandroid.runOnUiThread

import kotlin.math.abs

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

const val INTERESTS_REQUEST = 658
const val DESCRIPTION = "description"

class EditProfileFragment : BaseFragment(), ViewModelNetworkCallback, EditProfileAdapter.OnItemClickListener,
    AppBarLayout.OnOffsetChangedListener, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentEditProfileBinding
    private lateinit var viewModel: EditProfileViewModel
    /**
     * Photo slot views, in the order avatar, photo 1, photo 2. They are filled in onCreateView and
     * matched by index to the photo list in setupPhotos.
     */
    private var imageViews = arrayListOf<View>()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val cropImage =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // If the file cannot be decoded, the result is null and the callback ends without
                // showing any message.
                val bitmap = BitmapFactory.decodeFile(result.getUriFilePath(requireContext()))
                    ?: return@registerForActivityResult
                // An image is rejected if either side is under 500 pixels. For example, 800x400
                // shows the size message, while 600x600 is uploaded.
                if (bitmap.height < 500 || bitmap.width < 500) {
                    (activity as BaseActivity).showMessage(Localizer.localize(LocalizationKey.member_form_upload_size_small))
                } else {
                    viewModel.uploadPhoto(bitmap)
                }
            }
        }
    
    /**
     * Empty override that does not call super, so the base localization setup does not run for
     * this fragment.
     */
    override fun setupLocalization() {
    }

    override fun requestSuccess() {
        // The view updates are posted to the UI thread, whatever thread the view model reports
        // from.
        runOnUiThread {
            setupPhotos()
            binding.recyclerView.adapter = EditProfileAdapter(this, prepareData(viewModel.profile))
            binding.profileName.text = viewModel.profile?.perfectMatchData
            binding.toolbarText.text = viewModel.profile?.perfectMatchData
            val genderId = viewModel.profile?.genderId
            // An unknown gender id or a missing gender list falls back to "Male". With no city,
            // the text becomes "Male, ".
            val gender = GendersDataSource.instance.getGenderList()?.find { it.id == genderId }?.name ?: "Male"
            val cityName = viewModel.profile?.city ?: ""
            binding.profileCity.text = gender + ", " + cityName
        }
    }

    override fun requestFailed(message: String) {
        showError(message)
    }

    override fun getName(): String {
        return localizeName(Localizer.LocalizationKey.member_base_profile_profile_edit)
    }

    /**
     * Builds the cells in this order: description, profile header, one value cell for each
     * registration-displayed property except interests, then an interests header and cell. A null
     * profile gives an empty list.
     */
    private fun prepareData(fullProfileResponseModel: FullProfileResponseModel.FullUser?): ArrayList<EditProfileCellModel> {
        val items = arrayListOf<EditProfileCellModel>()
        if (fullProfileResponseModel != null) {
            // Falls back to -1 when the app options are missing, so a property counts as interests
            // only if its id is -1.
            val interestsKey = HelperObjectsRepository.shared.appOptions?.interests_prop_id ?: -1
            val properties = HelperObjectsRepository.shared.profileProperties ?: listOf()
            val userProperties = fullProfileResponseModel.details?.properties ?: arrayListOf()
            var interestsCellModel: EditProfileInterestsCellModel? = null

            // A missing or empty description is replaced by the localized prompt text. That text
            // becomes the cell value, which onItemClick later sends as str.
            val description = fullProfileResponseModel.details?.description.let {
                if (it.isNullOrEmpty()) {
                    Localizer.localize(Localizer.LocalizationKey.Write_about_yourself)
                } else {
                    it
                }
            }
            items.add(EditProfileCellModel(EditProfileCellType.DESCRIPTION, key = Localizer.localize(LocalizationKey.member_form_profile_descriptions_title), value = description?: ""))

            // This header uses id -999, the same number onItemClick sends as key for the
            // description cell.
            items.add(EditProfileCellModel(EditProfileCellType.HEADER, -999, Localizer.localize(LocalizationKey.member_form_myprofile_title)))

            properties.forEach {
                // A property that is not registration-displayed produces no cell at all.
                if (it.registrationDisplay && it.id  != interestsKey) {
                    val selectedProperty = userProperties.find { property ->
                        property.categoryId == it.id
                    }
                    var selectedValue: Option? = null
                    if (selectedProperty != null) {
                        // Picks the option whose id equals the stored value. A stored value of -11
                        // never matches, so the cell is left without a selection.
                        selectedValue = it.options?.firstOrNull { option ->
                            (option.id == selectedProperty.value && selectedProperty.value != -11)
                        }
                    }
                    // With no stored value or no matching option, the selected name and id are
                    // both null.
                    items.add(EditProfileCellModel(EditProfileCellType.VALUE, it.id, it.name.orEmpty(), selectedValue?.name, selectedValue?.id))
                } else {
                    if (it.registrationDisplay && it.id == interestsKey) {
                        val options = it.options?.toList() ?: listOf()
                        val interestsProperty = userProperties.find { property ->
                            property.categoryId == interestsKey
                        }
                        val selectedInterests = interestsProperty?.values ?: emptyList()
                        // Keeps the selected options in the definitions' order. Selected ids that
                        // are not among the options are dropped.
                        interestsCellModel = EditProfileInterestsCellModel(ArrayList(options.filter { option ->
                            selectedInterests.contains(option.id)
                        }), it.name.orEmpty(), it.id)
                    }
                }
            }

            // If more than one property carried the interests id, only the last one processed is
            // kept.
            if (interestsCellModel != null) {
                items.add(EditProfileCellModel(EditProfileCellType.HEADER, key = interestsCellModel!!.name))
                items.add(EditProfileCellModel(EditProfileCellType.INTERESTS, key = "INTERESTS", interests = interestsCellModel))
            }
        }
        
        return items
    }
    
    /**
     * Sets the toolbar alpha from how far the app bar has collapsed. For example, offset -200 with
     * a scroll range of 400 gives 0.5, offset 0 gives 0, and full collapse gives 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val maxScroll = appBarLayout!!.totalScrollRange
        val alpha = abs(verticalOffset).toFloat() / maxScroll.toFloat()
        binding.toolbar.alpha = alpha
    }
    
    /**
     * The avatar, when present, becomes the first entry and the profile photos follow. Slots past
     * the end of the list show the plus icon and act as add buttons.
     */
    private fun setupPhotos() {
        val photos = arrayListOf<PhotoObject>()

        viewModel.profile?.details?.photos?.let {
            photos.addAll(it)
        }

        val avatar = viewModel.profile?.avatar

        val options: RequestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(16))
            .placeholder(R.drawable.glide_anim)
            .error(R.color.translucent)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
            .dontAnimate()


        if (avatar != null) {
            photos.add(0, avatar)
            binding.toolbarImage.isInvisible = false
            Glide.with(requireContext()).load(avatar.url).into(binding.toolbarImage)
        } else {
            binding.toolbarImage.isInvisible = true
        }

        // Only as many photos as there are slot views are shown, and any extra photos are ignored.
        imageViews.forEachIndexed { index, view ->

            val photo = photos.getOrNull(index)
            

            val imageView = view.findViewById<ImageView>(com.draverel.R.id.image)
            val imageLayout = view.findViewById<View>(cz.easywebsro.zeniors.R.id.cell)
            val photoActionView = view.findViewById<View>(cz.easywebsro.zeniors.R.id.actionView)

            var name = ""
            // The id is -1 for an empty slot. Deletion uses it only for filled slots.
            var id = photo?.id ?: -1


            if (photo != null) {
                name = photo.url
                photoActionView.findViewById<ImageView>(R.id.actionView)
                    .setImageResource(R.drawable.photo_round_close)
            } else {
                photoActionView.findViewById<ImageView>(R.id.actionView)
                    .setImageResource(R.drawable.photo_round_plus)
            }
            
            // An empty slot opens the source picker. A filled slot opens the gallery at this
            // slot's index, which counts the avatar as index 0 when there is one.
            imageLayout.setOnClickListener {
                if (name.isNullOrEmpty()) {
                    provideActionForIndex(PhotoPickerAction.Add, index)
                } else {
                    showGalleryForIndex(index)
                }
            }

            photoActionView.setOnClickListener {
                if (name.isNullOrEmpty()) {
                    provideActionForIndex(PhotoPickerAction.Add, index)
                } else {
                    // For a delete, the photo id is passed through provideActionForIndex's photoID
                    // parameter instead of the slot index.
                    provideActionForIndex(PhotoPickerAction.Delete, id)
                }
            }

            Glide.with(requireContext()).load(name).apply(options).into(imageView)
        }
    }

    private fun showGalleryForIndex(index: Int) {
        val intent = Intent(context, GalleryActivity::class.java)
        // GalleryActivity receives the tapped slot's index under the photoIndex extra.
        intent.putExtra("photoIndex", index)
        startActivity(intent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a repeat call, the kept binding is returned and the profile data is refreshed instead
        // of inflating a new view.
        if (::viewModel.isInitialized && ::binding.isInitialized) {
            viewModel.updateProfileData()
            return binding.root
        }

        binding = FragmentEditProfileBinding.inflate(inflater)

        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        viewModel.listener = this
        binding.recyclerView.isNestedScrollingEnabled = true

        // Fills the header from whatever profile the view model already holds. requestSuccess
        // repeats this step after loading.
        binding.profileName.text = viewModel.profile?.perfectMatchData
        binding.toolbarText.text = viewModel.profile?.perfectMatchData
        val genderId = viewModel.profile?.genderId
        val gender = GendersDataSource.instance.getGenderList()?.find { it.id == genderId }?.name ?: "Male"
        val cityName = viewModel.profile?.city ?: ""
        binding.profileCity.text = gender + ", " + cityName

        binding.appBar.addOnOffsetChangedListener(this)
        // The order matters because setupPhotos maps photo index 0, the avatar when present, to
        // the first slot.
        imageViews = arrayListOf(binding.avatarInclude.root, binding.photo1Include.root, binding.photo2Include.root)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // With a selected profile, the list and photos are rebuilt at once. Otherwise a loading
        // indicator is shown and the reload starts 500 ms later.
        if(ProfilesRepository.shared.selectedProfile != null){
            LoadingHelper.finishLoading()
            Router.shared.toggleBackButtonVisibility(true)
            binding.recyclerView.adapter = EditProfileAdapter(this, prepareData(viewModel.profile))
            setupPhotos()
        } else {
            LoadingHelper.startLoading()
            runDelayedOnUiThread(500) {
                viewModel.updateProfileData()
            }
        }
    }

    /**
     * Extras: key is the cell id and value is the selected option id. An interests cell overrides
     * key with its property id and adds the selected ids as SELECTED_INT. The description cell,
     * recognized by its localized title, overrides key with -999 and sends its text as str.
     */
    override fun onItemClick(model: EditProfileCellModel) {
        val intent = Intent(requireContext(), EditProfileSelectionActivity::class.java)
        intent.putExtra("key", model.id)
        intent.putExtra("value", model.valueId)
        model.interests?.let {
            intent.putExtra("key", it.id)
            val selectedList = arrayListOf<Int>()
            it.list.forEach { option ->
                selectedList.add(option.id)
            }
            intent.putIntegerArrayListExtra("SELECTED_INT", selectedList)
        }
        if (model.key == Localizer.localize(LocalizationKey.member_form_profile_descriptions_title)) {
            intent.putExtra("key", -999)
            intent.putExtra("str", model.value)
        }
        startActivity(intent)
    }


    /**
     * For Add, the second argument is a slot index and is ignored. For Delete, it is a photo id.
     */
    private fun provideActionForIndex(action: PhotoPickerAction, photoID: Int) {
        run {
            when (action) {
                PhotoPickerAction.Add -> {
                    showPickerDialog()
                }
                PhotoPickerAction.Delete -> {
                    viewModel.deletePhoto(photoID)
                }
                else -> {
                }
            }
        }
    }

    private fun showPickerDialog() {
        
        // Item 0 starts the camera; any other item starts the gallery.
        AlertDialog.Builder(requireContext())
            .setTitle(Localizer.localize(LocalizationKey.Select_source))
            .setItems( arrayOf(Localizer.localize(LocalizationKey.Camera), Localizer.localize(LocalizationKey.Gallery)))
            { dialog, which ->
                startPicker(which == 0)
            }
            .show()
    }


    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = android.net.Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    private fun startPicker(camera: Boolean) {
        // The camera permission is checked for the camera source only.
        if (!camera || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // Opens the crop screen with a square frame and a minimum crop of 500x500, which
            // matches the size check in cropImage. setImageSource enables only the chosen source.
            cropImage.launch(
                options {
                    setAspectRatio(1, 1)
                    setMinCropResultSize(500, 500)
                    setGuidelines(CropImageView.Guidelines.ON)
                    setImageSource(!camera, camera)
                }
            )
        } else {
            // Request code 100 ties this request to the grant and denial handlers below.
            EasyPermissions.requestPermissions(this, Localizer.localize(LocalizationKey.camera_perm_ask), 100, Manifest.permission.CAMERA)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // When the permission for request 100 is granted, the picker reopens with the camera
            // source.
            100 -> startPicker(true)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // After a permanent denial only the system settings can grant the permission, so the
        // settings dialog is shown. Otherwise a short message explains that the permission was
        // denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).setTitle("").setThemeResId(R.style.AppTheme).setRationale(Localizer.localize(LocalizationKey.camera_perm_ask)).build().show()
        } else {
            onCameraPermissionDenied()
        }
    }

    @OnPermissionDenied(message = "Camera permission denied. Please grant the permission to use this feature.", requestCode = 100)
    private fun onCameraPermissionDenied() {
        Toast.makeText(requireContext(), "Camera permission denied. Please grant the permission to use this feature.", Toast.LENGTH_SHORT).show()
    }
}
