/*
 * Shows a full-screen dialog announcing a mutual match with a profile. The constructor inflates
 * the data-binding layout, binds the profile, builds the localized description and wires both
 * buttons. show() then puts the bound view into the dialog. Send opens a conversation through the
 * supplied listener before dismissing.
 */
package com.galbeto.application.views

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draverel.interfaces.FragmentListener
import com.draverel.models.SearchProfile
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey
import com.galbeto.application.R
import com.galbeto.application.databinding.ViewMutualPerfectMatchBinding
import com.galbeto.application.helpers.setLocalizedText

class MutualPerfectMatchView(context: Context, profile: SearchProfile, chatOpener: FragmentListener) {

    lateinit var binding: ViewMutualPerfectMatchBinding
    /**
     * Created up front with the dialog theme; its content is set only in show().
     */
    private val dialog = AlertDialog.Builder(context, R.style.Theme_Dialog).create()

    init {
        val inflater: LayoutInflater =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)!!
        binding = DataBindingUtil
            .inflate<ViewDataBinding>(inflater, R.layout.view_mutual_perfect_match, null, false) as ViewMutualPerfectMatchBinding
        binding.profile = profile
        // Applies the profile binding now rather than on the next frame.
        binding.executePendingBindings()

        binding.title.setLocalizedText(LocalizationKey.overlay_mutual_match_title)
        // A missing user or profile gives a value other than 1, which selects the second text
        // variant.
        val isRealUserMale = UserRepository.shared.currentUser?.profile?.genderId == 1
        // The localized string holds two variants separated by '|'. For example "Say hi to
        // %partner%|Write to %partner%" for a partner named Ana gives "Say hi to Ana" for genderId
        // 1 and "Write to Ana" otherwise.
        val text = localize(LocalizationKey.overlay_mutual_match_text1)
            .replace("{1}", "")
            .replace("{2}", "")
            .replace("%partner%", profile.name ?: "")
            .split("|")[if(isRealUserMale) 0 else 1]

        binding.description.text = text
        binding.close.setOnClickListener { hide() }
        binding.send.setOnClickListener {
            chatOpener.openConversationForProfile(profile)
            hide()
        }
    }

    fun show(): MutualPerfectMatchView {
        dialog.show()
        // Content is set after show(), replacing what the dialog installed when shown. -1 is
        // MATCH_PARENT for both dimensions, so the view fills the window.
        dialog.window?.setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))
        // Returning this allows construction and showing to be chained in one expression.
        return this
    }

    fun hide() {
        dialog.dismiss()
    }
}
