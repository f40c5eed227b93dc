/*
 * Lists languages with a flag and a radio button and keeps one checked row by matching each
 * language code against currentLanguage. A tap on either the row or its radio button reports the
 * position, stores that row's code as current and redraws every row, which moves the check mark.
 * selectedLanguagePosition gives the index of the current code.
 */
package com.galbeto.application.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.draverel.models.Language
import com.galbeto.application.R

class LanguageAdapter(
    private var currentLanguage: String,
    private var languages: ArrayList<Language>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    class ViewHolder(val v: View) : RecyclerView.ViewHolder(
        v
    ) {
        private val langTv: TextView
        val checkMark: AppCompatRadioButton
        private val flag: ImageView

        init {
            langTv = v.findViewById(R.id.language_text)
            checkMark = v.findViewById(R.id.language_check)
            flag = v.findViewById(R.id.language_image)
        }

        fun setData(language: Language, isSelected: Boolean) {
            langTv.setText(language.name)
            checkMark.isChecked = isSelected
            // Flags are loaded by Glide from the app's assets folder using the file name from
            // language.flagName().
            Glide.with(v).load(Uri.parse("file:///android_asset/flags/" + language.flagName()))
                .into(flag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.rv_language_item,
            parent, false
        )
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    /**
     * @return -1 if doesn't found the item otherwise the position.
     */
    val selectedLanguagePosition: Int
        get() {
            var pos = 0
            for (item in languages) {
                if (item.code == currentLanguage) return pos
                ++pos
            }
            return -1
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language: Language = languages.get(position)

        holder.setData(language, language.code == currentLanguage)
        holder.itemView.setOnClickListener { v: View? ->
            listener.onItemClick(position)
            // The current code is stored before the full redraw so that the rebind checks only the
            // tapped row and clears the previously checked one.
            currentLanguage = languages.get(position).code
            notifyDataSetChanged()
        }

        // A tap on the radio button is forwarded to the row handler so it goes through the same
        // report-and-redraw path instead of only toggling the button.
        holder.checkMark.setOnClickListener { v: View? ->
                holder.itemView.callOnClick()
            }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
