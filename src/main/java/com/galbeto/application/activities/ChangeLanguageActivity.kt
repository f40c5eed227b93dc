/*
 * Screen for choosing the app language. A LanguageAdapter lists the view model's languages, taps
 * update selectedPosition, and Save asks the view model to download the chosen language.
 * Completion is handled in checkStatus, which is reached from the download callback or from a
 * change of FirebaseHelper.locale. It closes the screen only once both FirebaseHelper.isLoaded and
 * viewModel.optionsLoaded are true. The locale and loading observers are registered in onResume,
 * so they act only while the screen is resumed.
 */
package com.galbeto.application.activities

import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.adapters.LanguageAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityLanguageSelectBinding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.ChangeLanguageViewModel

class ChangeLanguageActivity : BaseActivity(), LanguageAdapter.OnItemClickListener {
    private lateinit var binding: ActivityLanguageSelectBinding
    private lateinit var adapter: LanguageAdapter
    /**
     * Index into viewModel.languages that is passed to downloadLanguage. It starts at the
     * adapter's preselected position in onCreate.
     */
    private var selectedPosition: Int = 0
    private lateinit var viewModel: ChangeLanguageViewModel

    override fun onItemClick(position: Int) {
        selectedPosition = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ChangeLanguageViewModel::class.java)
        binding = ActivityLanguageSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize the RecyclerView adapter.
        adapter = LanguageAdapter(viewModel.currentLanguage, viewModel.languages, this)
        binding.languageRv.adapter = adapter
        selectedPosition = adapter.selectedLanguagePosition

        setupLocalization()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        setupCallbacks()
    }

    /**
     * Removes the observers added in setupCallbacks. They are added again on resume.
     */
    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        FirebaseHelper.locale.removeOnPropertyChangedCallback(handleLocalization)
    }

    private fun setupCallbacks() {
        FirebaseHelper.locale.addOnPropertyChangedCallback(handleLocalization)
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
    }

    private fun setupLocalization() {
        binding.optionName.setLocalizedText(Localizer.LocalizationKey.member_form_settings_languages_select)
        binding.saveBtn.setLocalizedText(Localizer.LocalizationKey.member_form_profile_edit_save)
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.saveBtn.setOnClickListener { saveClicked() }
    }

    private fun saveClicked() {
        // Success alone does not close the screen, because checkStatus still needs both load
        // flags. If they are not yet set, the locale observer completes the save when it fires.
        viewModel.downloadLanguage(selectedPosition, object : ViewModelNetworkCallback {
            override fun requestSuccess() {
                checkStatus()
            }

            override fun requestFailed(message: String) {
                showError(message)
            }
        })
    }

    /**
     * Fires on any change of FirebaseHelper.locale, so a locale update that arrives after the
     * download callback still finishes the save.
     */
    private val handleLocalization = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            checkStatus()
        }
    }

    private fun checkStatus() {
        if (FirebaseHelper.isLoaded && viewModel.optionsLoaded) {
            LoadingHelper.finishLoading()
            // runOnUiThread keeps the view updates and navigation on the main thread even if the
            // callback arrives on another thread. Texts are re-applied in the new language before
            // the screen closes.
            runOnUiThread {
                setupLocalization()
                onBackPressed()
            }
        }
    }

}
