/*
 * Shows a list of conversations as data-bound rows, using the one array that both row binding and
 * item count read. `replaceData` swaps in a new array and redraws every row. While a row is bound,
 * the adapter can ask `onBottomReachedListener` for more data. Each row gets its conversation plus
 * localized delete and report labels.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.Conversation
import com.draverel.utils.Localizer
import com.galbeto.application.databinding.RvNewChatListItemBinding
import com.galbeto.application.helpers.setLocalizedText
import java.util.Locale

class ConversationNewListAdapter(private var conversations: ArrayList<Conversation>) :
    RecyclerView.Adapter<ConversationNewListAdapter.ViewHolder>() {
    var onBottomReachedListener: OnBottomReachedListener? = null

    /**
     * Returns the conversation at the given adapter position and throws if the position is outside
     * the current list.
     */
    fun getProfile(position: Int): Conversation {
        return conversations[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvNewChatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show up here.
     */
    fun replaceData(newData: ArrayList<Conversation>) {
        conversations = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = conversations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fires only when the last row is bound and the list holds more than 10 items. With 11
        // conversations, binding position 10 fires it; with 10 conversations it never fires. It
        // can fire again whenever that last row is bound again.
        if (position == conversations.size - 1 && conversations.size > 10) {
            onBottomReachedListener?.onBottomReached()
        }
        holder.bind(conversations[position], position)
    }

    class ViewHolder(private var binding: RvNewChatListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(profile: Conversation, position: Int) {
            binding.conversation = profile
            binding.deleteTv.setLocalizedText(Localizer.LocalizationKey.member_base_chat_delete)
            // The report label is lowercased using the device locale, and then only its first
            // character is capitalized.
            binding.reportTv.text =
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_report_save).lowercase(Locale.getDefault())
                    .capitalize()
            // Applies the new binding values right away rather than waiting for the next frame, so
            // a recycled row never shows the previous conversation.
            binding.executePendingBindings()
        }
    }
}
