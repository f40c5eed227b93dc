/*
 * Shows a member's profile screen with a header photo, a snapping photo strip, interests, details,
 * the description, and report, block and description-request actions. onCreateView inflates the
 * binding, builds a floating action button and calls setupUser. setupUser fills each section from
 * viewModel.profile and ProfilesRepository.shared.selectedProfile, then builds a circular menu of
 * rating, favorite, message and browse items around that button. The view model reports back
 * through the ProfileVMListener methods, which wrap their work in runOnUiThread. Browsing moves
 * selectedProfileIndex in ProfilesRepository and reloads the screen through switchProfile, so the
 * repository index and the loaded profile have to stay in step.
 */
package com.galbeto.application.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.PhotoObject
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.TabBarVisibilityHelper
import com.galbeto.application.R
import com.galbeto.application.activities.GalleryActivity
import com.galbeto.application.adapters.DetailsDefaultsAdapter
import com.galbeto.application.adapters.ImageGalleryAdapter
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentProfileBinding
import com.galbeto.application.fragments.newUI.InterestsAdapter
import com.galbeto.application.fragments.newUI.InterestsNewUIAdapter
import com.galbeto.application.helpers.ReportUserHelper
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ProfileViewModel
import com.galbeto.application.views.MutualMatchDialog
import com.galbeto.application.views.RecyclerLineDecorator
import com.google.android.material.appbar.AppBarLayout
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton
import com.pawegio.kandroid.runDelayedOnUiThread
import com.pawegio.kandroid.runOnUiThread
import com.wooplr.spotlight.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * When isBrowsingEnabled is true, the menu also gets previous and next items. The class also
 * receives app bar offsets, gallery taps and report results as listener callbacks.
 */
class ProfileFragment(private var isBrowsingEnabled: Boolean = false): BaseFragment(), ProfileViewModel.ProfileVMListener, AppBarLayout.OnOffsetChangedListener,
    ImageGalleryAdapter.OnItemClickListener, ReportUserHelper.ReportListener {

    lateinit var viewModel : ProfileViewModel
    lateinit var binding : FragmentProfileBinding
    private lateinit var fabButton: FloatingActionButton
    private var fabMenu : FloatingActionMenu? = null
    private var mutualMatchView: MutualMatchDialog? = null
    /**
     * Stays true while no rating is known for the shown profile. setupUser sets it from
     * details.perfectmatch and rateProfile clears it, so at most one rating is sent per loaded
     * profile.
     */
    private var isNotRated = true

    /**
     * Receives this fragment as click listener, so a tap on a photo calls onItemClick with that
     * photo's position in the list built by setupPhotos.
     */
    private val adapter = ImageGalleryAdapter(ArrayList(), this)
    private val fabMenuButtonSize = Utils.dpToPx(55)
    /**
     * The same 70 dp square params are used for the first content view and for every swap in
     * setupFabImage, so the button keeps one size whether the menu is open or closed.
     */
    private val menuParam = FloatingActionButton.LayoutParams(Utils.dpToPx(70), Utils.dpToPx(70))

    private var likeButton : SubActionButton? = null
    private var dislikeButton : SubActionButton? = null
    private var favoriteButton : SubActionButton? = null

    private lateinit var detailsAdapter: DetailsDefaultsAdapter
    private var container: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // The view model reports messages, mutual matches and finished rate or hotlist actions
        // through this listener.
        viewModel.listener = this

        binding.setTopTranslation(Localizer.localize("tumbnail_top_title"))

        // A shared-element transition only runs when this name equals the one on the view it
        // starts from. "ZZ" is used when no profile is loaded yet.
        binding.headerImage.transitionName = viewModel.profile?.name ?: "ZZ"

        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.shared)

        // Feeds onOffsetChanged, which fades the toolbar in as the app bar collapses.
        binding.appBar.addOnOffsetChangedListener(this)

        detailsAdapter = DetailsDefaultsAdapter(requireContext())

        this.container = container

        // The snap helper makes each fling of the horizontal photo strip stop on a single photo.
        PagerSnapHelper().attachToRecyclerView(binding.rvPhotos)
        binding.rvPhotos.addItemDecoration(RecyclerLineDecorator())

        val imageView = ImageView(requireContext())
        imageView.setImageResource(R.drawable.fab_button)
        val size = Utils.dpToPx(70)
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // The menu library builds this button against the activity, not inside binding.root. For
        // that reason onPause hides it, onResume shows it again and onDestroyView detaches it.
        fabButton = FloatingActionButton.Builder(requireActivity())
            .setContentView(imageView, menuParam)
            .setPosition(5)
            .setTheme(R.style.NonMaterialTheme)
            .build()

        // Swaps in the closed-menu look, the same view that the state listener sets again each
        // time the menu closes.
        setupFabImage(active = true)

        binding.reportBtn.setOnClickListener {
            reportClicked()
        }

        binding.blockBtn.setOnClickListener {
            blockClicked()
        }

        binding.requestDescriptionButton.setOnClickListener {
            requestDescriptionClicked()
        }

        // setupUser needs binding, detailsAdapter and fabButton to exist, so it runs after all of
        // them are set.
        setupUser()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        fabMenu?.close(false)
        // The button is outside the fragment layout, so it would stay on screen over the next page
        // unless it is hidden here.
        fabButton.visibility = View.GONE
        TabBarVisibilityHelper.showTabBar()
        mutualMatchView?.dismiss()
        mutualMatchView = null
    }
    override fun onResume() {
        super.onResume()
        Router.shared.toggleBackButtonVisibility(true)
        TabBarVisibilityHelper.hideTabBar()
        // An own profile never shows the action button, and setupFloatingMenu builds no menu for
        // it either.
        if (viewModel.isMine) {
            fabButton.visibility = View.GONE
        }else {
            fabButton.visibility = View.VISIBLE
        }
        // Rebinding on each resume refreshes the data-bound fields with the view model's current
        // values.
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing without animation and detaching the activity-level button keep a later
        // onCreateView from adding a second button next to this one.
        fabMenu?.close(false)
        (fabButton.parent as? ViewGroup)?.removeView(fabButton)
    }

    override fun setupLocalization() {
        binding.descriptionHeaderTv.setLocalizedText(LocalizationKey.member_form_profile_descriptions_title)
        binding.reportBtn.setLocalizedText(LocalizationKey.member_base_profile_report_save)
        binding.blockBtn.setLocalizedText(LocalizationKey.block_user)
        binding.requestDescriptionButton.setLocalizedText(LocalizationKey.member_form_myprofile_request_description)
    }

    /**
     * The localized text holds one variant per gender, separated by "{2}", and "{1}" is stripped
     * out. genderId picks a variant starting from 1, and a null genderId counts as 1. For example,
     * "A{2}B" with genderId 2 gives "B", and genderId 3 gives "".
     */
    private fun getNoDescriptionNext() : String {
        val list = localize(LocalizationKey.member_form_myprofile_no_description)
            .replace("{1}", "")
            .split("{2}")
        val genderId = viewModel.profile?.genderId ?: 1
        return list.getOrNull(genderId-1)?.trim() ?: ""
    }

    fun setupUser() {
        // The header and toolbar photo come from ProfilesRepository.shared.selectedProfile, while
        // the other sections read viewModel.profile, so both must refer to the same member.
        val photoUri = ProfilesRepository.shared.selectedProfile?.avatar?.url ?: ""

        Glide.with(requireContext())
            .load(photoUri)
            .into(binding.headerImage)
        Glide.with(requireContext())
            .load(photoUri)
            .into(binding.toolbarImage)

        setupPhotos()

        setupInterests()

        setupFloatingMenu()

        // A null perfectmatch means the profile has not been rated yet, and this re-arms
        // rateProfile for the newly loaded profile.
        isNotRated = viewModel.profile?.details?.perfectmatch == null
        var description = viewModel.profile?.details?.description ?: ""
        if (description.isEmpty())
            description = getNoDescriptionNext()

        if (viewModel.isMine){
            binding.reportBtn.visibility = View.GONE
            binding.blockBtn.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
        }else{
            // A banned viewer loses the report button but can still block.
            if (viewModel.myProfile?.profile?.isBanned == true){
                binding.reportBtn.visibility = View.GONE
            }else{
                binding.reportBtn.visibility = View.VISIBLE
            }
            binding.blockBtn.visibility = View.VISIBLE
            binding.bottomDivider.visibility = View.VISIBLE
        }

        val zodiacReversed = viewModel.getValueByKey("zodiacReversed")

        binding.descriptionTv.text = description
        detailsAdapter.updateData(viewModel.profile, zodiacReversed)
        binding.listDetails.adapter = detailsAdapter
        val detailsLayoutParams = binding.listDetails.layoutParams
        // The list is given the height the adapter computes for its rows, in place of the height
        // from its layout.
        detailsLayoutParams.height = detailsAdapter.height()
        binding.listDetails.layoutParams = detailsLayoutParams

        // Replays the main container's layout animation and expands the app bar, so each newly
        // loaded profile starts with the full header visible.
        binding.main.scheduleLayoutAnimation()
        binding.appBar.setExpanded(true, true)

        binding.viewModel = viewModel
        binding.executePendingBindings()

    }

    /**
     * Precondition: selectedProfile, its genderId and details.photos must be non-null, or the !!
     * operators throw. The avatar goes first, so gallery index 0 is the avatar and the n-th detail
     * photo is at index n. Each PhotoObject id is set to the profile's genderId.
     */
    private fun setupPhotos(){
        val photosList = ArrayList<PhotoObject>()

        val avatarPhoto = PhotoObject()
        avatarPhoto.id = ProfilesRepository.shared.selectedProfile?.genderId!!
        avatarPhoto.url = ProfilesRepository.shared.selectedProfile?.avatar?.url.toString()
        photosList.add(avatarPhoto)

        for (i in ProfilesRepository.shared.selectedProfile?.details?.photos!!){
            val photo = PhotoObject()
            photo.id = ProfilesRepository.shared.selectedProfile?.genderId!!
            photo.url = i.url
            photosList.add(photo)
        }

        binding.rvPhotos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPhotos.adapter = adapter
        adapter.replaceData(photosList)
        // replaceData swaps the list contents, and the notify call makes the strip redraw all of
        // it.
        adapter.notifyDataSetChanged()
    }

    private fun setupInterests() {
        val interestsPropId= HelperObjectsRepository.shared.appOptions?.interests_prop_id ?: -9999


        val selectedProperty = viewModel.profile?.details?.properties?.firstOrNull { it.categoryId == interestsPropId}

        val profProperty = HelperObjectsRepository.shared.profileProperties?.firstOrNull { it.id == interestsPropId }

        // The section shows only when the app options define the interests property and the
        // profile has values for it. Otherwise it is hidden.
        if (profProperty == null || selectedProperty == null){
            binding.rvInterests.visibility = View.GONE
        }else {
            binding.rvInterests.visibility = View.VISIBLE

            val selectedValues = selectedProperty.values
            val allValues = profProperty.options?.toList() ?: listOf()
            // Keeps only the option objects whose ids the profile selected, in option order. For
            // example, options 1 to 5 with selected values [4, 2] give options 2 and 4.
            val filteredAllValues = ArrayList(allValues.filter { it.id in selectedValues })

            // prop_intersects is looked up by the property id, and the matching options go to the
            // adapter as a separate second list. A missing entry gives an empty list.
            val propIntersect = viewModel.profile?.details?.prop_intersects?.get(profProperty.id) ?: listOf()
            val intersectsValues = ArrayList(allValues.filter { it.id in propIntersect })

            binding.rvInterests.layoutManager = InterestsAdapter.prepareManager(requireContext(), false)
            binding.rvInterests.adapter = InterestsNewUIAdapter(filteredAllValues, intersectsValues, requireContext(), false)
            binding.rvInterests.isNestedScrollingEnabled = false
        }
    }

    /**
     * The offset runs from 0 when the app bar is expanded to minus totalScrollRange when it is
     * collapsed, so toolbar alpha goes from 0 to 1. For example, offset -150 with a range of 300
     * gives alpha 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val scrollRange: Int = appBarLayout!!.totalScrollRange
        binding.toolbar.alpha = abs(offset).toFloat() / scrollRange.toFloat()
    }

    /**
     * Builds a new menu from scratch each time the profile or its rating or hotlist state changes,
     * then swaps it into fabMenu. The single item builder is reused, and each item gets its own
     * content view through setContentView.
     */
    fun setupFloatingMenu() {

        if (viewModel.isMine) {
            return
        }

        val itemBuilder = SubActionButton.Builder(requireActivity())
            .setLayoutParams(FrameLayout.LayoutParams(fabMenuButtonSize, fabMenuButtonSize))

        // perfectmatch has three states. With null, both dislike and like are shown and clickable.
        // With true, only like is shown, with no click action. With false, only dislike is shown,
        // with no click action.
        val notPerfectMatch = viewModel.profile?.details?.perfectmatch != null && viewModel.profile?.details?.perfectmatch == false
        val isPerfectMatch = viewModel.profile?.details?.perfectmatch != null && viewModel.profile?.details?.perfectmatch == true

        val isFavorite = viewModel.profile?.details?.isHotlisted == true

        val itemsList = ArrayList<SubActionButton>()

        if (!isPerfectMatch) {
            val dislikeIcon = ImageView(requireContext())
            dislikeIcon.setImageResource(R.drawable.fab_dislike)
            itemsList.add(itemBuilder.setContentView(dislikeIcon).build())
            if (!notPerfectMatch)
                itemsList.last().setOnClickListener {
                    rateProfile("NO")
                }
            dislikeButton = itemsList.last()
        }

        val favoriteIcon = ImageView(requireContext())
        // The icon and the click action read isFavorite when the menu is built. After an add or
        // remove, the menu has to be rebuilt (updateLayout does this) for the next tap to do the
        // opposite.
        favoriteIcon.setImageResource(if (isFavorite) R.drawable.fab_favorite else R.drawable.fab_favorite_un)
        itemsList.add(itemBuilder.setContentView(favoriteIcon).build())
        favoriteButton = itemsList.last()
        itemsList.last().setOnClickListener {
            if (isFavorite)
                deleteFromHotlist()
            else
                addToHotlist()
        }

        val messageIcon = ImageView(requireContext())
        messageIcon.setImageResource(R.drawable.fab_message)
        itemsList.add(itemBuilder.setContentView(messageIcon).build())
        itemsList.last().setOnClickListener {
            openChat()
        }

        if (!notPerfectMatch){
            val likeIcon = ImageView(requireContext())
            likeIcon.setImageResource(R.drawable.fab_like)
            itemsList.add(itemBuilder.setContentView(likeIcon).build())
            if (!isPerfectMatch)
                itemsList.last().setOnClickListener {
                    rateProfile("YES")
                }
            likeButton = itemsList.last()
        }

        // The previous item is inserted at position 0 and the next item is appended, so the browse
        // items sit at the two ends of the item list. Previous appears only when isPreviousEnabled
        // allows it.
        if (isBrowsingEnabled) {
            if (isPreviousEnabled()) {
                val dislikeIcon = ImageView(requireContext())
                dislikeIcon.setImageResource(R.drawable.fab_left)
                itemsList.add(0, itemBuilder.setContentView(dislikeIcon).build())
                itemsList.first().setOnClickListener {
                    moveToPrevious()
                }
            }
            if (isNextEnabled()) {
                val dislikeIcon = ImageView(requireContext())
                dislikeIcon.setImageResource(R.drawable.fab_right)
                itemsList.add(itemBuilder.setContentView(dislikeIcon).build())
                itemsList.last().setOnClickListener {
                    moveToNext()
                }
            }
        }

        // The open state of the old menu is read before the old menu is replaced, so a menu that
        // was open stays open across the rebuild.
        val openNewMenu = fabMenu?.isOpen == true

        val menuBuilder = FloatingActionMenu.Builder(requireActivity())
        itemsList.forEach {
            menuBuilder.addSubActionView(it)
        }

        val newMenu = menuBuilder
            .attachTo(fabButton)
            .setStartAngle(-180)
            .setEndAngle(0)
            .build()

        // open new menu after 1 second if previous menu is null
        if (fabMenu == null) {
            // The delay runs in a coroutine scope that is not tied to the fragment. The isVisible
            // check skips opening if the user has left the screen during that second.
            CoroutineScope(IO).launch {
                delay(1000)
                runOnUiThread {
                    if (isVisible)
                        newMenu.open(true)
                }
            }
        }

        // Listen menu open and close events to swap the button content view
        newMenu.setStateChangeListener(object : FloatingActionMenu.MenuStateChangeListener {
            // The button shows the close image while the menu is open and the plus image while it
            // is closed.
            override fun onMenuOpened(menu: FloatingActionMenu) {
                setupFabImage(false)
            }

            override fun onMenuClosed(menu: FloatingActionMenu) {
                setupFabImage(true)
            }
        })

        // close previous menu and replace it with the new one
        fabMenu?.close(false)
        // From here on, fabMenu always refers to the latest menu. onPause, onDestroyView and
        // switchProfile close this menu.
        fabMenu = newMenu

        // if previous menu was open then open new menu after small time
        if (openNewMenu) {
            CoroutineScope(IO).launch {
                delay(150)
                runOnUiThread {
                    newMenu.open(false)
                }
            }
        }

    }

    /**
     * Builds a new ImageView on every call and installs it as the button content. The padding is
     * half a dp in whole pixels: at 3 px per dp, 3 / 2 gives 1 px, and below 2 px per dp it gives
     * 0.
     */
    private fun setupFabImage(active: Boolean) {
        val imageView = ImageView(requireContext())
        val size = Utils.dpToPx(70)
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        val padding = Utils.dpToPx(1) / 2
        imageView.setPadding(padding, padding, padding, padding)
        val imageRes = if (active) R.drawable.fab_button else R.drawable.fab_close_button
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(imageRes)
        if (!active){
            imageView.setBackgroundResource(R.drawable.fab_button_shape)
        }else{
            imageView.setBackgroundResource(R.color.translucent)
        }
        fabButton.setContentView(imageView, menuParam)
    }

    private fun rateProfile(rating: String) {
        // A null ratesCount counts as 0, which shows the countdown overlay. With rates left, the
        // rating is sent only once per loaded profile.
        if (viewModel.myProfile?.status?.ratesCount ?: 0 > 0) {
            if (isNotRated) {
                isNotRated = false
                viewModel.sendProfileRating(rating)
            }
        }else {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.COUNTDOWN_RATING).create().show()
        }
    }

    /**
     * photoIndex is the position in the list built by setupPhotos, where 0 is the avatar.
     */
    private fun openGallery(imageIndex: Int) {
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putExtra("photoIndex", imageIndex)
        startActivity(intent)
    }
    private fun addToHotlist() {
        viewModel.addToHotlist()
    }
    private fun deleteFromHotlist() {
        viewModel.deleteFromHotlist()
    }

    override fun onItemClick(index: Int) {
        openGallery(index)
    }

    override fun getName(): String {
        return ""
    }

    /**
     * Has the view model refresh the profile, then rebuilds every section and the menu from it.
     */
    fun updateProfileData() {
        viewModel.updateProfileData()
        setupUser()
    }

    /**
     * The menu is rebuilt first, so the icons and click actions match the new state and
     * likeButton, dislikeButton and favoriteButton point at the new items. After 200 ms the
     * matching item is animated. If the menu was open, the rebuild reopens it after 150 ms, before
     * the animation starts.
     */
    override fun updateLayout(action: ProfileViewModel.Action) {
        runOnUiThread {
            setupFloatingMenu()
            runDelayedOnUiThread(200) {
                animate(action)
            }
        }
    }

    /**
     * With message permissions present, contactMatch false shows the forbidden overlay, and
     * otherwise contact false shows the limited overlay. With no permissions, or with both flags
     * true, the conversation opens.
     */
    private fun openChat() {
        if (viewModel.isMine) return
        if (viewModel.profile?.details?.messagePermissions != null && !viewModel.profile?.details?.messagePermissions!!.contactMatch) {
            VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.FORBIDDEN_FLIRT).create().show()
        }else{
            if (viewModel.profile?.details?.messagePermissions != null && !viewModel.profile?.details?.messagePermissions!!.contact) {
                viewModel.profile?.let {
                    VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.LIMITED_FLIRT, it).create().show()
                }
            }else {
                viewModel.profile?.let {
                    Router.shared.openConversationForProfile(it)
                }

            }
        }
    }

    override fun showMessage(message: String) {
        runOnUiThread {
            showError(message)
        }
    }

    override fun showMutualMatchView() {
        runOnUiThread {
            viewModel.profile?.let {
                // The dialog is kept so that onPause can dismiss it.
                mutualMatchView = MutualMatchDialog.display(parentFragmentManager, it, Router.shared)
            }
        }
    }

    private fun requestDescriptionClicked() {
        // Ids are compared as strings, so the profile id is converted with toString first. A null
        // id list counts as not yet requested.
        val alreadyRequested = UserRepository.shared.getDescriptionRequestedProfileIds()?.contains(viewModel.profile?.id.toString()) ?: false
        if (alreadyRequested) {
            showMessageForRequestDescription(LocalizationKey.member_form_myprofile_request_done)
        }else {
            // On success the profile id is stored, so later taps show the done text without
            // another request.
            viewModel.requestDescription(object: ViewModelNetworkCallback {
                override fun requestSuccess() {
                    showMessageForRequestDescription(LocalizationKey.member_form_myprofile_request_done)
                    UserRepository.shared.addIdToDescriptionRequestList(viewModel.profile?.id)
                }
                override fun requestFailed(message: String) {
                    showMessageForRequestDescription(LocalizationKey.member_form_myprofile_request_fail)
                }
            }
            )
        }
    }

    private fun showMessageForRequestDescription(localizationKey: LocalizationKey) {
        val key = localize(localizationKey)
        if (localizationKey == LocalizationKey.member_form_myprofile_request_done) {
            // personalized text with %profileName%, one variant per gender separated by "|"
            val keyWithGenderArray = key.replace("{1}", "")
                .replace("%profileName%", viewModel.profile?.name ?: "")
                .replace("{2}", "").split("|")
            // The view model's genderId picks a variant starting from 1, and a null genderId
            // counts as 1. An out-of-range id falls back to the first part: "A|B" gives "B" for id
            // 2 and "A" for id 3.
            val safeValue = viewModel.genderId ?: 1
            showAlert("", keyWithGenderArray.getOrElse(safeValue - 1) { keyWithGenderArray[0] })
        }else {
            // personalized text with %profileName%
            val keyWithGenderArray = key.split("|").first().replace("{1}","")
                .replace("%profileName%", viewModel.profile?.name ?: "")
            // The failure text always uses the first "|" part, whatever the gender.
            showAlert("", keyWithGenderArray)
        }
    }

    private fun reportClicked() {
        // The locally stored reported ids let a repeat tap show the reported message, which then
        // closes the profile, without fetching the report reasons again.
        val alreadyReported = UserRepository.shared.reportedProfileIds?.contains(viewModel.profile?.id.toString()) ?: false
        if (alreadyReported) {
            showSuccessMessage(localize(LocalizationKey.member_base_profile_report_reported_text))
        }else {
            // The report dialog opens only after the reasons load. If loading fails, nothing is
            // shown.
            viewModel.getReportReasons(object: ViewModelNetworkCallback {
                override fun requestSuccess() {
                    runOnUiThread {
                        // The helper reports back through this fragment's ReportListener methods.
                        ReportUserHelper(context, viewModel.profile, this@ProfileFragment).create().show()
                    }
                }
                override fun requestFailed(message: String) {

                }
            }
            )
        }
    }

    /**
     * Asks for confirmation first. Only the positive button starts the block request, and the
     * negative button just closes the dialog.
     */
    private fun blockClicked() {
        val dialogBuilder = AlertDialog.Builder(requireContext())

        dialogBuilder.setTitle(localize(LocalizationKey.block_user))
        dialogBuilder.setMessage(localize(LocalizationKey.block_user_confirm))
        dialogBuilder.setPositiveButton(localize(LocalizationKey.yes)) { dialog, whichButton ->
            viewModel.blockUser(object: ViewModelNetworkCallback {
                override fun requestSuccess() {
                    runOnUiThread {
                        // After a block succeeds, the profile is closed through the router once
                        // the user dismisses this alert.
                        showAlert(localize(LocalizationKey.block_user), localize(LocalizationKey.user_blocked)) {
                            Router.shared.closeBlockedUser()
                        }
                    }
                }
                override fun requestFailed(message: String) {
                    showError(message)
                }
            })
        }

        dialogBuilder.setNegativeButton(localize(LocalizationKey.no)) { dialog, whichButton -> }

        val alertDialog = dialogBuilder.create()

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { alertDialog.dismiss() }

        alertDialog.show()
    }

    override fun showErrorMessage(message: String) {
        runOnUiThread {
            showError(message)
        }
    }

    /**
     * Titled as a report result. Dismissing it also closes the profile through the router.
     */
    override fun showSuccessMessage(message: String) {
        runOnUiThread {
            showAlert(localize(LocalizationKey.member_base_profile_report_reported_title), message) {
                Router.shared.closeBlockedUser()
            }
        }
    }

    /**
     * Flies the item for the finished action to the center of the screen and fades it out, then
     * resets it in place. Like maps to likeButton, Dislike maps to dislikeButton, and both hotlist
     * actions map to favoriteButton. A null button means there is nothing to animate.
     */
    fun animate(action: ProfileViewModel.Action) {
        val button = when (action) {
            ProfileViewModel.Action.Like -> {
                likeButton
            }
            ProfileViewModel.Action.Dislike -> {
                dislikeButton
            }
            ProfileViewModel.Action.AddToHotlist -> {
                favoriteButton
            }
            ProfileViewModel.Action.RemoveFromHotlist -> {
                favoriteButton
            }
        }

        button?.let {
            val container = binding.root

            // These centering offsets are in the root view's coordinates. For example, a 1000 x
            // 2000 px root and a 100 px item give x = 450 and y = 950.
            val centerY = (container.height / 2) - (button.height / 2)
            val centerX = (container.width / 2) - (button.width / 2)
            button.animate()
                .y(centerY.toFloat())
                .x(centerX.toFloat())
                .scaleX(3f)
                .scaleY(3f)
                .alpha(0.7f)
                .withEndAction {
                    // The second phase sets translationY to minus half the root height, grows the
                    // item to 7x and fades it to transparent over 400 ms.
                    it.animate()
                        .translationY(-(container.height / 2).toFloat())
                        .scaleX(7f)
                        .scaleY(7f)
                        .alpha(0f)
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(400)
                        .withEndAction {
                            // The third phase restores scale, translation and alpha in 1 ms, so
                            // the item is back in its slot. A ViewPropertyAnimator starts on its
                            // own on the next frame, so this phase needs no start call.
                            it.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .translationY(0.0f)
                                .translationX(0.0f)
                                .alpha(1.0f)
                                .setInterpolator(AccelerateInterpolator())
                                .setDuration(1)
                        }
                        .start()
                }
                .setInterpolator(AccelerateInterpolator())
                .setDuration(500)

        }

    }

    /**
     * The previous item is offered only when an earlier profile exists in the list.
     */
    private fun isPreviousEnabled(): Boolean {
        return ProfilesRepository.shared.selectedProfileIndex > 0
    }
    private fun isNextEnabled(): Boolean {
        return true
    }

    /**
     * At the last index, the NearbyFragment found by its tag is asked for more profiles, and this
     * method runs again afterwards. If the profile count has not changed, the index is set to -1
     * so the next step wraps to 0. For example, with 10 profiles at index 9 and none added, the
     * index becomes -1 and the retry loads listProfiles[0]. If no NearbyFragment is found, nothing
     * happens.
     */
    fun moveToNext(){
        val profileCount = ProfilesRepository.shared.listProfiles.size
        if (ProfilesRepository.shared.selectedProfileIndex == profileCount-1){
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag(NearbyFragment::class.java.name) as? NearbyFragment
            fragment?.addProfiles {
                if (profileCount == ProfilesRepository.shared.profiles.size)
                    ProfilesRepository.shared.selectedProfileIndex = -1
                moveToNext()
            }
        }else{
            runOnUiThread {
                // also() stores the incremented index in the repository before it is used for the
                // lookup. For example, index 3 becomes 4 and listProfiles[4] is loaded.
                val profile = ProfilesRepository.shared.listProfiles[(ProfilesRepository.shared.selectedProfileIndex + 1).also { ProfilesRepository.shared.selectedProfileIndex = it }]
                switchProfile(profile.id)
            }
        }
    }

    private fun moveToPrevious(){
        // Steps the repository index back by one before the lookup. This is reached only from the
        // previous item, which exists only when the index is above 0.
        val profile = ProfilesRepository.shared.listProfiles[(ProfilesRepository.shared.selectedProfileIndex - 1).also { ProfilesRepository.shared.selectedProfileIndex = it }]
        switchProfile(profile.id)
    }

    /**
     * The old menu is closed right away. On success the screen and menu are rebuilt, and the menu
     * reopens after 150 ms. On failure the index is restored and the menu reopens; the view model
     * shows the error.
     */
    private fun switchProfile(profileID: Int) {
        fabMenu?.close(false)
        viewModel.getUser(profileID, object: ViewModelNetworkCallback {
            override fun requestSuccess() {
                runOnUiThread {
                    setupUser()
                    setupFloatingMenu()
                    CoroutineScope(IO).launch {
                        delay(150)
                        runOnUiThread {
                            fabMenu?.open(false)
                        }
                    }
                }
            }
            override fun requestFailed(message: String) {
                runOnUiThread {
                    // Points the index back at the profile still shown. If that profile is not in
                    // the list, the index keeps the value the move gave it.
                    val index = ProfilesRepository.shared.listProfiles.indexOfFirst { it.id == viewModel.profile?.id }
                    if (index >= 0) ProfilesRepository.shared.selectedProfileIndex = index
                    fabMenu?.open(false)
                }
            }
        }
        )
    }
}
