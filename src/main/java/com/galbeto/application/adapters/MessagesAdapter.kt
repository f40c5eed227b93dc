/*
 * Shows a list of messages, each bound through data binding, with click callbacks for the row and
 * for the predefined-message link. Binding can rewrite the Message object itself by pulling an
 * embedded image URL out of its text. The adapter-wide isSystem flag switches the avatar to the
 * system image, and onBottomReachedListener is fired while row 0 is bound.
 */
package com.galbeto.application.adapters

import android.graphics.Paint
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.Message
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.databinding.RvMessageItemBinding
import com.galbeto.application.helpers.Methods

class MessagesAdapter(
        private var listener: OnItemClickListener,
        private var messages: List<Message>
) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {

    var isSystem = false
    var onBottomReachedListener: OnBottomReachedListener? = null

    interface OnItemClickListener {
        fun onItemClick(message: Message)

        fun onPredefinedLinkClick()
    }

    class ViewHolder(private var binding: RvMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: Message, isSystem: Boolean, listener: OnItemClickListener) {
            // When the pattern matches, all messageRegex matches are stripped from the text and
            // the first capture group is stored as urlOfInsideImage, or empty if that group is
            // absent. This changes the Message object itself, so the change outlasts this row.
            val matcher = Methods.messagePattern.matcher(message.message)
            if (matcher.find()) {
                message.message = message.message.replace(Methods.messageRegex, "")
                message.urlOfInsideImage = matcher.group(1) ?: ""
            }

            binding.root.setOnClickListener { listener.onItemClick(message) }
            binding.messageTv.setOnClickListener { listener. onItemClick(message) }

            var textSize = 19f

            binding.messageTv.textSize = textSize
            binding.message = message


            binding.predifinedData.text = Localizer.localize(Localizer.LocalizationKey.predifined_message).capitalize()
            binding.predifinedData.paintFlags = Paint.UNDERLINE_TEXT_FLAG

            // Blurred incoming text with no asterisk is underlined. Otherwise only the underline
            // bit is cleared, and the other paint flags are kept.
            if (message.isBlurred && !message.message.contains("*") && !message.isMine) {
                binding.messageTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            } else {
                binding.messageTv.paintFlags = binding.messageTv.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }

            binding.predifinedData.setOnClickListener { listener.onPredefinedLinkClick() }

            if (isSystem) {
                // Because of the 100 ms delay, this runs after executePendingBindings below has
                // already applied the binding.
                Handler().postDelayed({ binding.profileImage.setImageResource(R.drawable.system_msg_avatar) }, 100)
            }

            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RvMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    fun replaceData(newData: ArrayList<Message>) {
        this.messages = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fires every time row 0 is bound while at least three messages exist, so the listener can
        // receive the call repeatedly for the same list.
        if(position == 0 && messages.size > 2) {
            onBottomReachedListener?.onBottomReached()
        }
        holder.bind(messages[position], isSystem, listener)
    }
}
