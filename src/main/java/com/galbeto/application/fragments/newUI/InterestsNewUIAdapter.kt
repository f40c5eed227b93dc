/*
 * Shows a list of Option values as toggleable chips and records choices in the selected list. The
 * init block orders the list once, with selected options first. A tap toggles membership and
 * rebinds only that row, and onBindViewHolder reads selected to choose the look. Callers read the
 * choices through proceedValues or proceedIntValues, and prepareManager builds the matching chip
 * layout manager.
 */
package com.galbeto.application.fragments.newUI

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.draverel.models.Option
import com.galbeto.application.R

/**
 * When a caller passes its own list as selected, the toggles made here change that same list;
 * isSelected judges membership by id.
 */
class InterestsNewUIAdapter(var list: List<Option>,
                                  var selected: ArrayList<Option> = ArrayList(),
                                  val context: Context,
                                  val clickable: Boolean = true,
                                  val colorized: Boolean = true,
                                  val isWhiteBg: Boolean = false,
                                  val recycler: RecyclerView? = null): RecyclerView.Adapter<InterestsNewUIAdapter.InterestsHolder>() {

    init {
        // Alphabetical order, with selected options moved to the front
        list = list.sortedBy { it.name }.sortedWith(compareBy ({ !this.isSelected(it) }))
    }

    /**
     * Returns ids as strings in the order they sit in selected, or an empty list when nothing is
     * chosen.
     */
    fun proceedValues(): List<String> {
        return selected.map { it.id.toString() }
    }

    fun proceedIntValues(): List<Int> {
        return selected.map { it.id }
    }

    private fun click(position: Int) {
        // A read-only adapter passes the tap on to the RecyclerView's own click listener and
        // leaves the selection as it is.
        if (!clickable) {
            recycler?.callOnClick()
            return
        }

        val model = list[position]

        if (this.isSelected(model)) {
            selected.remove(model)
        } else {
            selected.add(model)
        }

        // The list is not sorted again, so a newly selected option stays where it is until a new
        // adapter is built.
        notifyItemChanged(position)
    }

    private fun isSelected(model: Option): Boolean {
        return selected.any { it.id == model.id }
    }

    override fun onBindViewHolder(holder: InterestsHolder, position: Int) {
        val model = list[position]
        holder.title.text = model.name

        // Both conditions are needed, so with colorized false every row looks unselected even
        // though selected still records the choice.
        if (isSelected(model) && colorized) {
            holder.image.visibility = View.VISIBLE
            holder.title.setTextColor(context.resources.getColor(R.color.pink))
            holder.card.setBackgroundResource(R.drawable.interests_cell_check_active)
        } else {
            holder.image.visibility = View.GONE
            holder.title.setTextColor(context.resources.getColor(R.color.coal))

            if (isWhiteBg) {
                holder.card.setBackgroundResource(R.drawable.interests_cel_checkl_inactive)
            } else {
                holder.card.setBackgroundResource(R.drawable.interests_cel_checkl_inactive)
            }
        }

        // Only the label reacts to taps, and it uses the position given to this bind.
        holder.title.setOnClickListener { click(position) }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestsHolder {
        return InterestsHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_interests_checkmarks, parent, false))
    }

    class InterestsHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.label)
        var card: LinearLayout = itemView.findViewById(R.id.card)
        var image: ImageView = itemView.findViewById(R.id.checkmark)
    }

    companion object {

        /**
         * Builds a vertical, scrollable chip layout with at most five chips per row, rows starting
         * at the start edge and children aligned to the top.
         */
        fun prepareManager(context: Context): ChipsLayoutManager {
            return ChipsLayoutManager.newBuilder(context)
                    .setChildGravity(Gravity.TOP)
                    .setMaxViewsInRow(5)
                    .setScrollingEnabled(true)
                    .setGravityResolver { Gravity.START }
                    .setOrientation(RecyclerView.VERTICAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .withLastRow(true)
                    .build()
        }

    }

}
