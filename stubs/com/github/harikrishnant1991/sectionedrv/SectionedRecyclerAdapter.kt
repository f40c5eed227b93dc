// Stand-in for SectionedRecyclerAdapter (not served here): each section is a header row followed by its children.
package com.github.harikrishnant1991.sectionedrv

import androidx.recyclerview.widget.RecyclerView

abstract class SectionedRecyclerAdapter<H : RecyclerView.ViewHolder, C : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getSectionCount(): Int
    abstract fun getChildCount(section: Int): Int
    abstract fun getHeaderViewType(section: Int): Int
    abstract fun getChildViewType(section: Int, index: Int): Int
    abstract fun onBindHeader(holder: H, section: Int)
    abstract fun onBindChild(holder: C, section: Int, index: Int)

    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (section in 0 until getSectionCount()) {
            val size = 1 + getChildCount(section)
            if (position < start + size) return section to position - start - 1
            start += size
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount() = (0 until getSectionCount()).sumOf { 1 + getChildCount(it) }

    override fun getItemViewType(position: Int): Int {
        val (section, index) = locate(position)
        return if (index < 0) getHeaderViewType(section) else getChildViewType(section, index)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, index) = locate(position)
        if (index < 0) onBindHeader(holder as H, section) else onBindChild(holder as C, section, index)
    }
}
