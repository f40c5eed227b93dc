/*
 * Supplies rows for a spinner-style dropdown from a nullable list of options. `getView` draws the
 * collapsed row and `getDropDownView` reuses it to draw each open-list row. The open-list rows are
 * marked by the externally set `selectedItem`, and `isFirstGray` controls how the first entry
 * looks in the collapsed view. `getItem` and `getItemId` return constants, so callers read the
 * options through `list()` and locate entries with `findItem`.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.draverel.models.Option
import com.draverel.repository.UserRepository
import com.galbeto.application.R

class CustomDropDownAdapter(val context: Context, private var options: List<Option>?) : BaseAdapter() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Position of the highlighted row in the open dropdown; the default of -1 matches no row, so
     * nothing is highlighted.
     */
    var selectedItem = -1
    var isFirstGray = true

    /**
     * Returns the index of the first option with this name. When no option matches, or the options
     * are null, it falls back to 0, because `indexOf(null)` gives -1.
     */
    fun findItem(name: String): Int {
        val option = options?.firstOrNull{it.name == name}
        val index = options?.indexOf(option) ?: 0
        return if (index < 0) 0 else index
    }

    override fun getView(position: Int, rowView: View?, parent: ViewGroup): View? {
        var newRowView = rowView
        val holder: ItemRowHolder
        // here we build the dropdown in custom uniform
        if (newRowView == null) {
            newRowView = mInflater.inflate(R.layout.dropdown_menu, parent, false)
            holder = ItemRowHolder(newRowView)
            newRowView.tag = holder
        } else {
            holder = newRowView.tag as ItemRowHolder
        }
        // A row is 110 tall, or 80 when the screen height stored in `UserRepository` is below 830.
        // These values are written straight into the layout params, so they are raw pixels.
        val params = newRowView.layoutParams
        params.height = 110
        val height = UserRepository.shared.heightOfScreen
        if (height < 830) {
            params.height = 80
        }
        newRowView.layoutParams = params
        holder.label.setTextColor(R.color.red)

        holder.label.text = options?.get(position)?.name ?: ""
        // While `isFirstGray` is true, position 0 is drawn in grey in the collapsed view; every
        // other row is drawn in black.
        if (position == 0 && isFirstGray) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.grey))
        } else {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        return newRowView
    }

    private class ItemRowHolder(row: View) {
        val label: TextView = row.findViewById(R.id.txtDropDownLabel) as TextView
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // `BaseAdapter` builds this row through `getView` above. Passing null instead of
        // `convertView` inflates a fresh row on every call, so no highlight carries over from a
        // recycled view.
        val v = super.getDropDownView(position, null, parent)
        if (position == selectedItem) {
            v.setBackgroundColor(Color.LTGRAY)
            // `INVISIBLE` rather than `GONE` keeps the check mark's space, so labels line up
            // whether or not a row is selected.
            v.findViewById<ImageView>(R.id.checkMark).visibility = View.VISIBLE
        } else {
            v.setBackgroundColor(Color.WHITE)
            v.findViewById<ImageView>(R.id.checkMark).visibility = View.INVISIBLE
        }
        // Drop-down rows are always black, which overrides the grey that `getView` may have given
        // position 0.
        v.findViewById<TextView>(R.id.txtDropDownLabel).setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.black
            )
        )
        return v
    }

    fun list(): List<Option>? = options

    override fun getCount(): Int = options?.size ?: 0

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0
}
