/*
 * A full-screen dialog shown for a mutual match, with the partner's profile, a localized title and
 * a description chosen by the current user's gender. Sending with an empty field dismisses it and
 * opens the conversation. Sending with text stores that text in
 * MessagesRepository.shared.sendingMessage, opens the conversation and hides the dialog. Close and
 * send-with-text only hide the dialog and set wasHidden, so the next onStart dismisses it instead
 * of showing it again.
 */
package com.galbeto.application.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.draverel.interfaces.FragmentListener
import com.draverel.models.SearchProfile
import com.draverel.repository.MessagesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.databinding.ViewMutualPerfectMatchBinding
import com.galbeto.application.helpers.setLocalizedText

class MutualMatchDialog(val profile: SearchProfile, private val chatOpener : FragmentListener) : DialogFragment()
{
    /**
     * Set when the close button, or sending a message, hides the dialog, so onStart can dismiss it
     * instead of showing it again.
     */
    var wasHidden = false

    companion object {

        /**
         * Always returns the new instance, but shows it only when a FragmentManager is given.
         */
        fun display(fragmentManager: FragmentManager?, profile : SearchProfile, chatOpener: FragmentListener): MutualMatchDialog
        {
            val view = MutualMatchDialog(profile, chatOpener)

            fragmentManager?.let {

                view.show(it,"MM")
            }

            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {

        super.onStart()

        val dialog = dialog
        // A dialog hidden earlier is dismissed here when the fragment starts again, rather than
        // reappearing.
        if (wasHidden && dialog != null)
        {
            dialog.dismiss()
        }
        // Stretches the window to the whole screen, together with the full-screen style set in
        // onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding: ViewMutualPerfectMatchBinding = DataBindingUtil.inflate(inflater, R.layout.view_mutual_perfect_match, null, false)

        binding.profile = profile

        binding.title.setLocalizedText(Localizer.LocalizationKey.overlay_mutual_match_title)


        binding.etMessage.setLocalizedHint(Localizer.LocalizationKey.member_form_chat_message_placeholder.toString())

        val currentUser = UserRepository.shared.currentUser
        val userProfile = currentUser?.profile

        // genderId 1 gives index 1; any other value, including no user or no profile, gives 0.
        val index = if (userProfile?.genderId == 1) {
            1
        } else {
            0
        }

        // XOR with 1 flips the index, so 1 becomes 0 and 0 becomes 1.
        val reversedIndex = (index.xor(1))

        // Removes the {1} and {2} placeholders, puts the partner's name in for %partner% and
        // splits on "|". A user with genderId 1 then gets part 0, and everyone else gets part 1.
        val data = Localizer.localize(Localizer.LocalizationKey.overlay_mutual_match_text1).replace("{1}", "").replace("{2}","")
        val name = profile.name.orEmpty()
        val splitData = data.replace("%partner%", name).split("|")

        val text = splitData[reversedIndex]

        binding.description.text = text


        binding.close.setOnClickListener {

            wasHidden = true
            dialog?.hide()
        }

        binding.send.setOnClickListener {

            val text = binding.etMessage.text.toString()


            // An empty message skips storing text and closes the dialog for good, rather than only
            // hiding it.
            if(text.isEmpty())
            {
                dialog?.dismiss()
                chatOpener.openConversationForProfile(profile)
            }
            else
            {

                // The text is stored before the conversation is opened, so it is already in place
                // when openConversationForProfile runs.
                MessagesRepository.shared.sendingMessage = text
                chatOpener.openConversationForProfile(profile)
                wasHidden = true
                dialog?.hide()
            }
        }

        return binding.root
    }
}
