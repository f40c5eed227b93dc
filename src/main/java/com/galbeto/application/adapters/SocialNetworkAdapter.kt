/*
 * Backs an AdapterView of social network buttons built from SocialNetworkUIHelper.list(). getView
 * reuses recycled rows through a holder kept in the view's tag, and ItemRowHolder copies a model's
 * name, background, text color and icon into the row. getAction lets the caller turn a clicked
 * position back into that model's action.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.draverel.models.SocialNetworkUIHelper
import com.draverel.models.SocialNetworkUIModel
import com.draverel.models.SocialNetworkUIModelAction
import com.galbeto.application.R

class SocialNetworkAdapter(
    val context: Context
) : BaseAdapter() {

    private val mInflater = LayoutInflater.from(context)
    /**
     * Read once when the adapter is built; getCount, getItem, getAction and getView all index this
     * same list.
     */
    private val list = SocialNetworkUIHelper.list()


    private class ItemRowHolder(row: View) {
        val label: TextView = row.findViewById(R.id.social_button)
        val icon: ImageView = row.findViewById(R.id.social_icon)

        fun setup(model: SocialNetworkUIModel) {
            label.text = model.name
            label.setBackgroundResource(model.bgResource)
            label.setTextColor(model.txtColor)
            icon.setImageResource(model.icon)
        }
    }

    override fun getItem(position: Int): Any {
        return list[position];
    }

    fun getAction(position: Int): SocialNetworkUIModelAction {
        return list[position].action
    }

    /**
     * Every row reports id 0, so callers must tell rows apart by position.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return list.count()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemRowHolder

        // A fresh row stores its holder in tag; a recycled row's tag is cast to ItemRowHolder
        // unchecked, so it must come from this method.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.cell_social_network, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemRowHolder
        }
        holder.setup(model = list[position])

        return view
    }

}
