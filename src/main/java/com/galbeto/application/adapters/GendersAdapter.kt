/*
 * Displays the gender options held by GendersDataSource as image-and-name cells and highlights the
 * option currently selected for this adapter's GenderType. The list is taken from the shared
 * singleton once, at construction. Each bind asks the data source for the selected option and
 * compares it by equality to choose the highlighted or plain bitmap. A tap reports the option and
 * type to the listener and then redraws every row, so the highlight only moves if the listener
 * updates the data source, as GendersDataSource.onItemClick does.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.models.Option
import com.galbeto.application.R
import com.galbeto.application.helpers.Methods

class GendersAdapter(private val context: Context, private val listener: OnItemClickListener, private val type: GenderType) : RecyclerView.Adapter<GendersAdapter.ViewHolder>() {
    private var genders: List<Option>? = null

    interface OnItemClickListener {
        fun onItemClick(gender: Option, type: GenderType)
    }

    init {
        // The reference is copied here once, so a later setGenders call on the data source does
        // not change what this adapter shows.
        genders = GendersDataSource.instance.getGenderList()
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val genderImage: ImageView
        private val genderNameTv: TextView

        init {
            genderImage = v.findViewById<View>(R.id.genderImage) as ImageView
            genderNameTv = v.findViewById<View>(R.id.gender_name) as TextView
        }

        fun setGenderData(imageBitmap: Bitmap, genderName: String) {
            genderImage.setImageBitmap(imageBitmap)
            genderNameTv.text = genderName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.gender_cell, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return genders?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so the default Option fallback is not reached
        // through normal binding.
        val gender: Option = genders?.get(position) ?: Option()
        val name: String = gender.name ?: ""
        var isSelected: Option? = GendersDataSource.instance.getSelectedGender(type)
        // The highlight flag is true only when this option equals the selection for this type; for
        // PreferredGender the data source may first replace a placeholder selection.
        holder.setGenderData(Methods.getGenderBitmap(
            context, getImageFromIndex(gender.id),
            gender == isSelected), name)
        holder.itemView.setOnClickListener { v ->
            listener.onItemClick(gender, type)
            isSelected = gender
            notifyDataSetChanged()
        }
    }

    private fun getImageFromIndex(genderId: Int): String {
        // Only id 1 maps to MALE; every other id, including a default Option's id, maps to FEMALE.
        return if (genderId == 1) {
            MALE
        } else {
            FEMALE
        }
    }
}
