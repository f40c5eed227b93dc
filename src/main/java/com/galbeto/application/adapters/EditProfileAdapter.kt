/*
 * Renders a mixed list of EditProfileCellModel rows in a RecyclerView, choosing a layout for each
 * row from its EditProfileCellType number. getItemViewType returns that number, onCreateViewHolder
 * maps it to one of seven data-binding holders, and onBindViewHolder hands the row and the shared
 * listener to the holder's bind. Each holder assigns the model to its binding and flushes it with
 * executePendingBindings. All holders except the two header ones forward taps on the cell to
 * OnItemClickListener. The items list is kept by reference and is only read here.
 */
package com.galbeto.application.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galbeto.application.databinding.RvEditProfileCellDescriptionBinding
import com.galbeto.application.databinding.RvEditProfileCellHeaderBigBinding
import com.galbeto.application.databinding.RvEditProfileCellHeaderBinding
import com.galbeto.application.databinding.RvEditProfileCellInterestsBinding
import com.galbeto.application.databinding.RvEditProfileCellSettingsValueBinding
import com.galbeto.application.databinding.RvEditProfileCellValueBinding
import com.galbeto.application.databinding.RvFilterCellValueBinding
import com.galbeto.application.fragments.newUI.InterestsAdapter
import com.galbeto.application.fragments.newUI.InterestsNewUIAdapter

/**
 * Nothing in this class reassigns or edits items, so any change to the list must be followed by
 * the usual RecyclerView notify calls from whoever holds it.
 */
class EditProfileAdapter(
    private val listener: OnItemClickListener,
    private var items: ArrayList<EditProfileCellModel>
    ) : RecyclerView.Adapter<EditProfileAdapter.ViewHolder>() {

    /**
     * The callback gets the tapped row's model, not its position, so the handler works from that
     * model's key, id and value.
     */
    interface OnItemClickListener {
        fun onItemClick(model: EditProfileCellModel)
    }

    /**
     * This shared base lets onBindViewHolder call bind without knowing the concrete holder. When
     * listener is null, holders install no click handlers.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: EditProfileCellModel,
            listener: OnItemClickListener?
        )
    }

    /**
     * The enum's integer is the view type, so a DESCRIPTION row yields 3, which onCreateViewHolder
     * matches back to DescriptionCellHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each binding is inflated with attachToParent set to false because RecyclerView attaches
        // the view itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            EditProfileCellType.HEADER.value -> {
                val binding = RvEditProfileCellHeaderBinding.inflate(layoutInflater, parent, false)
                HeaderCellHolder(binding)
            }

            EditProfileCellType.VALUE.value -> {
                val binding = RvEditProfileCellValueBinding.inflate(layoutInflater, parent, false)
                ValueCellHolder(binding)
            }

            EditProfileCellType.DESCRIPTION.value -> {
                val binding = RvEditProfileCellDescriptionBinding.inflate(layoutInflater, parent, false)
                DescriptionCellHolder(binding)
            }

            EditProfileCellType.INTERESTS.value -> {
                val binding = RvEditProfileCellInterestsBinding.inflate(layoutInflater, parent, false)
                InterestsCellHolder(binding)
            }

            EditProfileCellType.SETTINGS_VALUE.value -> {
                val binding = RvEditProfileCellSettingsValueBinding.inflate(layoutInflater, parent, false)
                SettingsValueCellHolder(binding)
            }

            EditProfileCellType.HEADER_BIG.value -> {
                val binding = RvEditProfileCellHeaderBigBinding.inflate(layoutInflater, parent, false)
                BigHeaderCellHolder(binding)
            }

            EditProfileCellType.FILTER_VALUE.value -> {
                val binding = RvFilterCellValueBinding.inflate(layoutInflater, parent, false)
                FilterValueCellHolder(binding)
            }

            else -> {
                // This branch catches any integer not listed above. While every enum value has its
                // own branch it is not reached, but it is still needed because a when over an Int
                // must return a holder.
                val binding = RvEditProfileCellValueBinding.inflate(layoutInflater, parent, false)
                ValueCellHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same listener goes to every holder, and the header holders ignore it.
        holder.bind(item = items[position], listener = listener)
    }

    class HeaderCellHolder(private val binding: RvEditProfileCellHeaderBinding) :
        ViewHolder(binding.root) {
        /**
         * Headers only display data: the listener is unused, so tapping a header does nothing.
         */
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            this.executePendingBindings()
        }

    }

    class BigHeaderCellHolder(private val binding: RvEditProfileCellHeaderBigBinding) : ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            this.executePendingBindings()
        }
    }

    class FilterValueCellHolder(private val binding: RvFilterCellValueBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            // The handler is set on the whole cell root. Because holders are recycled, each bind
            // replaces the previous handler, so a tap reports the row that is currently shown.
            listener?.let {
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
            this.executePendingBindings()
        }
    }

    class ValueCellHolder(private val binding: RvEditProfileCellValueBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            listener?.let {
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
            this.executePendingBindings()
        }
    }

    class SettingsValueCellHolder(private val binding: RvEditProfileCellSettingsValueBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            listener?.let {
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
            this.executePendingBindings()
        }
    }

    class DescriptionCellHolder(private val binding: RvEditProfileCellDescriptionBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            listener?.let {
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
            this.executePendingBindings()
        }
    }

    class InterestsCellHolder(private val binding: RvEditProfileCellInterestsBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: EditProfileCellModel, listener: OnItemClickListener?) = with(binding) {
            this.item = item
            // A new layout manager is built on every bind and replaces the one left from the row
            // this holder showed before.
            this.rvInterests.layoutManager = InterestsAdapter.prepareManager(context = root.context)
            // An inner adapter is set only when the row carries an interests model. The same
            // option list is passed as both of the first two arguments.
            item.interests?.let {
                this.rvInterests.adapter = InterestsNewUIAdapter(
                    it.list,
                    it.list,
                    root.context,
                    false,
                    recycler = rvInterests
                )
            }
            // With nested scrolling off, the inner list does not share scroll gestures with the
            // outer list.
            this.rvInterests.isNestedScrollingEnabled = false
            listener?.let {
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
                // Touches on the nested list are consumed; lifting the finger counts as a click on the cell
                rvInterests.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        listener.onItemClick(item)
                    }
                    // Because true is returned for every action, including DOWN and MOVE, the
                    // inner list never scrolls or reacts to touches itself. ACTION_UP fires the
                    // callback once per gesture.
                    true
                }
            }
            this.executePendingBindings()
        }
    }

    /**
     * These ids are positions, so they name slots rather than rows, and they stay valid only while
     * rows are not inserted, removed or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
