/*
 * Supplies Option items to an AdapterView, drawing each as a name beside a radio button that is
 * checked only when the option's id equals selectedId.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import com.draverel.models.Option
import com.galbeto.application.R

@Suppress("PrivatePropertyName")
class OptionItemAdapter(context: Context, var list: List<Option> = emptyList(), var selectedId: Int? = null) : BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    override fun getCount(): Int { return list.size }
    override fun getItem(position: Int): Any { return list[position] }
    override fun getItemId(position: Int): Long { return position.toLong() }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is not reused, so every call inflates a new cell.
        val view: View = mInflater.inflate(R.layout.cell_option_item, null, true)
        val name = view.findViewById(R.id.item_name) as TextView
        // A null name is shown as an empty string.
        name.text = list[position].name ?: ""

        val isChecked = view.findViewById(R.id.item_check) as AppCompatRadioButton
        // When selectedId is null, no row is checked. Otherwise only rows whose id matches are
        // checked, so two options with the same id would both show as checked.
        isChecked.isChecked = (selectedId != null && (selectedId!! == list[position].id))

        return view
    }
}
