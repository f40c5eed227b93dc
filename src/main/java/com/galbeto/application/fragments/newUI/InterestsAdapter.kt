/*
 * Shows a list of Option values as chips whose selection is kept in selected, compared by id, and
 * toggled by tapping when clickable is true. The display order is fixed once at construction:
 * already selected options come first, and each group is sorted by name. proceedValues and
 * proceedIntValues export the selected ids as strings or ints, and prepareManager builds the
 * chip-style layout manager for the list.
 */
package com.galbeto.application.fragments.newUI

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.draverel.models.Option
import com.galbeto.application.R

class InterestsAdapter(
    list: List<Option>,
    var selected: ArrayList<Option> = ArrayList(),
    val context: Context,
    val clickable: Boolean = true,
    val colorized: Boolean = true,
    val isWhiteBg: Boolean = false,
    val recycler: RecyclerView? = null
) : RecyclerView.Adapter<InterestsAdapter.SmallModelViewHolder>() {

    /**
     * sortedWith is stable, so the name order survives the second sort: for B, A, C with C
     * selected, the first sort gives A, B, C and the second gives C, A, B, because false sorts
     * before true. Later taps do not reorder the list.
     */
    var list: List<Option> = list
        .sortedBy { it.name }
        .sortedWith(
            compareBy {
                !isSelected(it)
            })

    class SmallModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.label)

    }

    fun proceedValues(): List<String> {
        return selected.map { it.id.toString() }
    }

    fun proceedIntValues(): List<Int> {
        return selected.map { it.id }
    }

    private fun click(position: Int) {
        if (!clickable) {
            return
        }
        val model = list[position]
        if (isSelected(model)) {
            selected.remove(model)
        } else {
            selected.add(model)
        }
        // Only the tapped chip is rebound, and the recycler, if one was given, scrolls to keep it
        // in view.
        notifyItemChanged(position)
        recycler?.scrollToPosition(position)
    }

    private fun isSelected(model: Option): Boolean = selected.any { it.id == model.id }

    override fun onBindViewHolder(holder: SmallModelViewHolder, position: Int) {
        val option: Option = list[position]
        holder.title.text = option.name

        // With colorized off, selected chips look like unselected ones, although the selection is
        // still tracked.
        if (isSelected(option) && colorized) {
            holder.title.setTextColor(context.resources.getColor(android.R.color.white))
            holder.title.setBackgroundResource(R.drawable.interests_cell_active)
        } else {
            holder.title.setTextColor(context.resources.getColor(R.color.black))
            if (isWhiteBg) {
                holder.title.setBackgroundResource(R.drawable.interests_cell_inactive_white)
            } else {
                holder.title.setBackgroundResource(R.drawable.interests_cell_inactive)
            }
        }

        // The click captures the position at bind time; it stays valid as long as list is not
        // replaced.
        holder.title.setOnClickListener { click(position) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallModelViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SmallModelViewHolder(layoutInflater.inflate(R.layout.rv_interests, parent, false))
    }

    companion object {
        /**
         * Rows hold at most five chips, aligned to the top and start, with scrolling switched on
         * or off by withScroll.
         */
        fun prepareManager(context: Context, withScroll: Boolean = true): ChipsLayoutManager {
            return ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.TOP)
                .setMaxViewsInRow(5)
                .setScrollingEnabled(withScroll)
                .setGravityResolver { Gravity.START }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()
        }
    }

}
