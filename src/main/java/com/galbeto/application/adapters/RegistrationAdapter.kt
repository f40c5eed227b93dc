/*
 * Renders a registration form as a RecyclerView list backed by RegistrationDataSource.list. Each
 * item's type value becomes the view type, which picks a layout and holder class, and binding
 * passes the item, the shared listener and the optional context to the holder. Holders subclass
 * ViewHolder and implement bind, so each cell type fills its own views and can raise city-picker
 * or continue presses through OnItemClickListener. Item count, view type and the bound item are
 * all read from the same list at call time.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draverel.dataSource.RegistrationDataSource
import com.draverel.models.RegistrationCellObject
import com.draverel.models.RegistrationCellType
import com.galbeto.application.R
import com.galbeto.application.views.ContinueWithButtonHolder
import com.galbeto.application.views.EditSingleTextHolder
import com.galbeto.application.views.GenderBox
import com.galbeto.application.views.RadioGroupHolder

class RegistrationAdapter(
    private var dataSource: RegistrationDataSource,
    var listener: OnItemClickListener,
    var context: Context?
) : RecyclerView.Adapter<RegistrationAdapter.ViewHolder>() {

    /**
     * The view type is the enum's integer value, so onCreateViewHolder must match against those
     * same values; two cell types with one value would get the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataSource.list[position]

        return item.type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // EditField and EditArea share EditSingleTextHolder but inflate different layouts; any
        // view type not matched here falls back to the single-line edit layout instead of failing.
        return when (viewType) {
            RegistrationCellType.RadioGroup.value -> RadioGroupHolder(
                inflater.inflate(R.layout.rv_registration_radio_group, parent, false)
            )
            RegistrationCellType.EditField.value -> EditSingleTextHolder(
                inflater.inflate(R.layout.rv_registration, parent, false)
            )
            RegistrationCellType.ContinueBlock.value -> ContinueWithButtonHolder(
                inflater.inflate(R.layout.rv_registration_continue, parent, false)
            )
            RegistrationCellType.EditArea.value -> EditSingleTextHolder(
                    inflater.inflate(R.layout.rv_registration_area, parent, false)
            )
            RegistrationCellType.GenderBlock.value -> GenderBox(
                inflater.inflate(R.layout.rv_registration_gender_box, parent, false)
            )
            else -> EditSingleTextHolder(
                    inflater.inflate(R.layout.rv_registration, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return dataSource.list.size
    }

    /**
     * The listener and context are passed on every bind because holders receive only the view when
     * created.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSource.list[position], listener, context)

    }

    /**
     * Callbacks raised from inside the cells; the adapter itself only hands this object to each
     * holder.
     */
    interface OnItemClickListener {
        fun showCityPicker()
        fun continuePress()
    }

    /**
     * Reading cellObject before anything assigns it throws UninitializedPropertyAccessException.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var cellObject: RegistrationCellObject
        abstract fun bind(cellObject: RegistrationCellObject, listener: OnItemClickListener, context: Context?)

    }
}
