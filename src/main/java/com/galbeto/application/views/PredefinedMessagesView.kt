/*
 * A bottom sheet that lists predefined messages. Tapping one passes that string to the callback
 * and then dismisses the sheet. display builds and shows it. The no-argument constructor lets the
 * system recreate the fragment, and onCreate then closes any such restored copy at once.
 */
package com.galbeto.application.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.PredifinedMessageAdapter
import com.galbeto.application.databinding.ViewPredefinedMessagesBinding
import com.galbeto.application.helpers.setLocalizedText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PredefinedMessagesView(private val predefinedMessages: ArrayList<String>, private val callback: (message: String) -> Unit) : BottomSheetDialogFragment()
{
    /**
     * The system recreates a shown sheet through this constructor, without the caller's messages
     * and callback, so onCreate closes it again.
     */
    constructor() : this(arrayListOf(), {})

    companion object
    {

        fun display(fragmentManager: FragmentManager?, predefinedMessages: ArrayList<String>, callback: (message: String) -> Unit): PredefinedMessagesView
        {
            val view =  PredefinedMessagesView(predefinedMessages, callback)

            fragmentManager?.let {

                // Cancelability is set right after show is called; a tap outside also closes the
                // sheet through setCanceledOnTouchOutside below.
                view.setShowsDialog(true)
                view.show(it,"Predefined")
                view.isCancelable = true
            }

            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the sheet is being restored with empty messages and a no-op
        // callback, so it is dismissed.
        if (savedInstanceState != null) dismiss()

        setStyle(STYLE_NORMAL, R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val binding = ViewPredefinedMessagesBinding.inflate(inflater, container, false)

        binding.predefinedTitle.setLocalizedText(Localizer.LocalizationKey.predifined_messages_title)
        // The click handler indexes predefinedMessages by list position, so the adapter must keep
        // the list's order.
        binding.predefinedList.adapter = PredifinedMessageAdapter(requireContext(), predefinedMessages)

        this.dialog?.setCanceledOnTouchOutside(true)

        binding.predefinedList.setOnItemClickListener { _, _, position, _ ->

            callback(predefinedMessages[position])
            // The callback runs first and receives the chosen message before the sheet closes.
            this.dialog?.dismiss()
        }

        return binding.root
    }
}
