/*
 * Supplies a list of predefined message strings to an AdapterView, inflating a title cell for each
 * string.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.galbeto.application.R

class PredifinedMessageAdapter(var context: Context, var list: List<String>) : BaseAdapter() {

    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val resource = R.layout.cell_predifined

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // If a string lacks the separator, split returns the whole string, so the full text is
        // displayed.
        val text = list[position]

        // convertView is ignored, so every call inflates a new cell.
        val view: View = inflater.inflate(resource, null, true)
        val title: TextView = view.findViewById(R.id.title)
        // Only the part before the separator is shown
        title.text = text.split("&@%:PFM:%@").first()

        return view
    }

    override fun getItem(position: Int): Any { return list[position] }
    override fun getCount(): Int { return list.size }
    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long { return 0 }
    /**
     * This always reports non-empty, even when the list has no items.
     */
    override fun isEmpty(): Boolean { return false }
}
