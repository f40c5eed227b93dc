/*
 * Builds the user's settings screen as a fixed list of rows (one large header and four setting
 * rows), shows it through EditProfileAdapter and turns row taps into navigation. A tap on the
 * language row first loads languages through UserSettingsViewModel, then opens
 * ChangeLanguageActivity on success or shows the error message on failure. Any other tap opens
 * SettingsSelectionActivity with the row's valueId, except that a non-VIP role tapping the row
 * whose valueId is 67383 gets the VIP-only overlay instead. The view model and binding are set in
 * onCreateView, which the fragment lifecycle runs before onResume and before any tap can use them.
 */
package com.galbeto.application.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.CONTACT_ONLY_VIP_ID
import com.draverel.models.PROFILE_STATUS_ID
import com.draverel.models.PUSH_MESSAGE_ENABLED_ID
import com.draverel.models.UserResponseModel
import com.draverel.utils.Localizer
import com.galbeto.application.activities.ChangeLanguageActivity
import com.galbeto.application.activities.newUI.SettingsSelectionActivity
import com.galbeto.application.adapters.EditProfileAdapter
import com.galbeto.application.adapters.EditProfileCellModel
import com.galbeto.application.adapters.EditProfileCellType
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentUserSettingsBinding
import com.galbeto.application.helpers.Router
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.viewmodels.UserSettingsViewModel
import java.io.Serializable

/**
 * Row id of the language setting; onItemClick matches it to take the language branch instead of
 * opening SettingsSelectionActivity.
 */
const val LANGUAGE_SELECTED_ID = 67385

class UserSettingsFragment : BaseFragment(), EditProfileAdapter.OnItemClickListener {

    private lateinit var binding: FragmentUserSettingsBinding
    private lateinit var viewModel: UserSettingsViewModel

    /**
     * Each setting row passes the same constant as both id and valueId: id picks the branch in
     * onItemClick, and valueId is the value sent on to SettingsSelectionActivity. The header row
     * has id 0.
     */
    private fun prepareData(): ArrayList<EditProfileCellModel> {
        val list = ArrayList<EditProfileCellModel>()
        list.add(
            EditProfileCellModel(
                EditProfileCellType.HEADER_BIG,
                0,
                Localizer.localize(Localizer.LocalizationKey.member_form_settings_group_general)
            )
        )
        list.add(
            EditProfileCellModel(
                EditProfileCellType.SETTINGS_VALUE,
                PROFILE_STATUS_ID,
                Localizer.localize(Localizer.LocalizationKey.member_form_settings_visible_caption),
                "PRESENT",
                PROFILE_STATUS_ID
            )
        )
        list.add(
            EditProfileCellModel(
                EditProfileCellType.SETTINGS_VALUE,
                CONTACT_ONLY_VIP_ID,
                Localizer.localize(Localizer.LocalizationKey.member_form_settings_contact_caption),
                "PRESENT",
                CONTACT_ONLY_VIP_ID
            )
        )
        list.add(
            EditProfileCellModel(
                EditProfileCellType.SETTINGS_VALUE,
                PUSH_MESSAGE_ENABLED_ID,
                Localizer.localize(Localizer.LocalizationKey.member_form_settings_group_notifications),
                "PRESENT",
                PUSH_MESSAGE_ENABLED_ID
            )
        )
        list.add(
            EditProfileCellModel(
                EditProfileCellType.SETTINGS_VALUE,
                LANGUAGE_SELECTED_ID,
                Localizer.localize(Localizer.LocalizationKey.member_form_settings_languages_select),
                "PRESENT",
                LANGUAGE_SELECTED_ID
            )
        )
        return list
    }

    override fun getName(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so onItemClick reads role and calls getLanguages on the same
        // instance for the fragment's lifetime.
        viewModel = ViewModelProvider(this).get(UserSettingsViewModel::class.java)
        binding = FragmentUserSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A new adapter with freshly built rows on every resume, so the captions are read from
        // Localizer again each time the fragment comes back, for example after
        // ChangeLanguageActivity closes.
        binding.recyclerView.adapter = EditProfileAdapter(this, prepareData())
        Router.shared.toggleBackButtonVisibility(true)
    }

    override fun onItemClick(model: EditProfileCellModel) {
        when (model.id) {
            LANGUAGE_SELECTED_ID -> {
                // Navigation waits on the request: the activity opens only in requestSuccess, so a
                // failed load leaves the user on this screen with the error shown.
                viewModel.getLanguages(object : ViewModelNetworkCallback {
                    override fun requestSuccess() {
                        val intent = Intent(activity, ChangeLanguageActivity::class.java)
                        startActivity(intent)
                    }

                    override fun requestFailed(errorMessage: String) {
                        showError(errorMessage)
                    }
                })
            }
            else -> {
                // VIP users skip this check entirely; for other roles only the row with valueId
                // 67383 is blocked, and every other row still opens the selection screen.
                if (viewModel.role != UserResponseModel.Role.VIP_USER) {
                    // Contact settings are available to VIP users only
                    if (model.valueId == 67383) {
                        VIPOverlayHelper(context, VIPOverlayHelper.OverlayType.VIP_ONLY).create()
                            .show()
                        return
                    }
                }
                val intent = Intent(requireContext(), SettingsSelectionActivity::class.java)
                intent.putExtra("key", -6)
                // The cast picks the Serializable overload of putExtra for the valueId extra.
                intent.putExtra("value", model.valueId as Serializable?)
                startActivity(intent)
            }
        }
    }
}
