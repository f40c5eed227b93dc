/*
 * Collects a username and a password typed twice during registration, and reports validation
 * problems through the view model. onCreateView binds the layout to a RegistrationStep4ViewModel
 * and gives it the activity as context. onResume prefills the name, attaches listeners and
 * localized texts, and subscribes to the view model's hasErrors flag. Validation runs from the
 * Done key on the repeat field or through isValidData, and whenever hasErrors turns true the host
 * BaseActivity shows the error message. Focusing a field clears only that field's error flag.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.FragmentRegistrationInfoStep4Binding
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.RegistrationStep4ViewModel

class RegistrationStep4Fragment : Fragment() {

    lateinit var binding: FragmentRegistrationInfoStep4Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_registration_info_step4, container, false)

        // The view model must exist before onResume, which reads its profile and hasErrors.
        viewModel = ViewModelProviders.of(this).get(RegistrationStep4ViewModel::class.java)
        viewModel.context = requireActivity()

        binding.viewModel = viewModel
        binding.executePendingBindings()

        return binding.root
    }

    private lateinit var viewModel: RegistrationStep4ViewModel

    override fun onResume() {
        super.onResume()
        viewModel.hasErrors.addOnPropertyChangedCallback(handleError)
        // A null profile or name leaves the field empty.
        binding.nameEditText.setText(viewModel.profile?.name)

        setListeners()
        setupLocalization()
    }

    private fun setupLocalization() {
        val header = binding.header
        header.setLocalizedText(Localizer.LocalizationKey.member_form_profile_regpage_step4_title.toString())

        val nameTv = binding.nameTv
        nameTv.setLocalizedText(Localizer.LocalizationKey.member_form_settings_username.toString())

        val passwordTv = binding.passwordTv
        passwordTv.setLocalizedText(Localizer.LocalizationKey.member_form_profile_regpage_step5_new.toString())

        val repeatTv = binding.repeatTv
        repeatTv.setLocalizedText(Localizer.LocalizationKey.member_form_profile_regpage_step5_confirm.toString())

        val nameEditText = binding.nameEditText
        nameEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_regpage_required_username.toString())

        val passwordEditText = binding.passwordEditText
        passwordEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_regpage_step5_required_new.toString())

        val repeatPasswordEditText = binding.repeatPasswordEditText
        repeatPasswordEditText.setLocalizedHint(Localizer.LocalizationKey.member_form_profile_regpage_step5_required_confirm.toString())
    }

    private fun setListeners() {
        binding.repeatPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) validate()
            // Returning false leaves the Done action to the keyboard's default handling after
            // validation has run.
            false
        }

        binding.nameEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) viewModel.hasNameError = false
        }

        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                viewModel.hasPasswordError = false
                // Scrolls to the bottom 300 ms after focus, once the layout has had time to change
                // for the keyboard, so the password fields below stay visible.
                Handler().postDelayed({ binding.scrollViewReg.fullScroll(View.FOCUS_DOWN) }, 300)
            }
        }

        binding.repeatPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) viewModel.notSamePasswords = false
        }
    }

    /**
     * Runs the same validation as the Done key and returns the inverse of whatever hasErrors holds
     * once validate returns, so true means no error flag is set.
     */
    fun isValidData(): Boolean {
        validate()
        return !viewModel.hasErrors.get()
    }

    /**
     * Setting false still fires handleError, which shows nothing for a false value.
     */
    fun resetErrors() {
        viewModel.hasErrors.set(false)
    }


    /**
     * Reacts to every change of hasErrors. Only a change to true shows viewModel.errorMessage,
     * after which pending bindings are flushed so the layout's error states update at once.
     */
    private val handleError = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Assumes the host activity is a BaseActivity; any other host would fail this cast.
            val baseActivity = activity as BaseActivity
            if((sender as ObservableBoolean).get()) {
                baseActivity.showMessage(viewModel.errorMessage)
                binding.executePendingBindings()
            }
        }
    }

    private fun validate() {
        viewModel.validate(
            binding.nameEditText.text.toString(),
            binding.passwordEditText.text.toString(),
            binding.repeatPasswordEditText.text.toString()
        )
    }

    /**
     * Stores the entered name under the "name" key of the shared profile helper; despite its name
     * it returns nothing.
     */
    fun getValues() {
        UserProfileCreatorHelper.shared.setKeyValue("name", binding.nameEditText.text.toString())
    }

    /**
     * Reads only the first password field, through a view lookup, so it needs the fragment's view
     * to exist; the repeated field is not read here.
     */
    fun getPassword() = requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()
}
