/*
 * Builds and runs a modal dialog for reporting a profile. The constructor inflates the layout and
 * prepares a builder. create() fills in the localized texts, picks the title variant and wires up
 * the reason list and buttons. The report button then sends the chosen reason through the profiles
 * repository. The dialog field is set only in create(), so the dismiss calls in the handlers
 * depend on create() having run. The adapter's selected position, shared by onItemClick and the
 * report handler, decides which reason is sent and whether the free-text field is shown. Results
 * reach the caller only through ReportListener.
 */
package com.galbeto.application.helpers

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Profile
import com.draverel.models.ReportReason
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper.Companion.finishLoading
import com.draverel.utils.LoadingHelper.Companion.startLoading
import com.draverel.utils.Localizer.Companion.localize
import com.draverel.utils.Localizer.LocalizationKey.*
import com.galbeto.application.R
import com.galbeto.application.adapters.ReportAdapter

class ReportUserHelper(var context: Context?, val user: Profile?, val listener: ReportListener): ReportAdapter.OnItemClickListener {
    interface ReportListener {
        fun showErrorMessage(message: String)
        fun showSuccessMessage(message: String)
    }

    /**
     * Inflated once, when the helper is constructed; all the lazy views below are looked up inside
     * this same view.
     */
    private var dialogView: View = LayoutInflater.from(context).inflate(R.layout.view_report_alert, null)
    private var builder: AlertDialog.Builder = AlertDialog.Builder(this.context)
        .setView(dialogView)
    private var dialog: AlertDialog? = null
    private val header: TextView by lazy { dialogView.findViewById(R.id.header_tv) }
    private val recyclerView: RecyclerView by lazy { dialogView.findViewById(R.id.reasons_recycler) }
    private val reasonHolder: LinearLayout by lazy { dialogView.findViewById(R.id.reason_holder) }
    private val reasonEditText: EditText by lazy { dialogView.findViewById(R.id.reason_edit_text) }
    private val reportBtn: Button by lazy { dialogView.findViewById(R.id.report_btn) }
    private val cancelBtn: TextView by lazy { dialogView.findViewById(R.id.cancel_btn) }
    /**
     * Reasons come from a shared cache; if it is not loaded, the list is empty, the reason holder
     * stays hidden and the report button does nothing.
     */
    private val reasons: ArrayList<ReportReason> = HelperObjectsRepository.shared.reportReasonsModel?.reportReasons ?: ArrayList()
    private val adapter: ReportAdapter = ReportAdapter(this, reasons)

    fun create(): AlertDialog {
        dialog = builder.setCancelable(true).create()
        dialog!!.setCanceledOnTouchOutside(true)
        reportBtn.setLocalizedText(member_base_profile_report_save.toString())
        cancelBtn.setLocalizedText(member_base_profile_report_close.toString())
        // The {1} and {2} placeholders are removed, and %profile% becomes the user's name, or
        // nothing when the user or name is null.
        var text = localize(member_base_profile_report_title).replace("{1}","").replace("{2}","")
        text = text.replace("%profile%", user?.name ?: "")
        // The title may hold two variants separated by '|', the first one for genderId 1
        val splits = text.split("|")
        // For example, a title "A|B" gives "A" when genderId is 1 and "B" otherwise, including
        // when user is null; a title without '|' is used whole.
        if (splits.size > 1) {
            header.text = if (user?.genderId == 1) splits[0] else splits[1]
        } else {
            header.text = splits[0]
        }
        dialogView.findViewById<TextView>(R.id.report_details_textView).text = localize(member_base_profile_report_description)
        reportBtn.setBackgroundResource(R.drawable.pink_button_selector)
        // The description field's visibility is set from the first reason before any item has been
        // clicked.
        setupReasonContainer(reasons.getOrNull(0))
        recyclerView.adapter = adapter
        setListeners()
        return dialog!!
    }

    private fun setupReasonContainer(reason: ReportReason?) {
        reasonHolder.visibility = if (reason?.requiredDescription == true) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        reportBtn.setOnClickListener {
            // If the selected position is outside the list, for example when there are no reasons,
            // getOrNull gives null and the click is ignored.
            val reason = reasons.getOrNull(adapter.selectedPosition) ?: return@setOnClickListener
            // Only an empty string is rejected; text made only of spaces is accepted as a
            // description.
            if (reason.requiredDescription && reasonEditText.text.toString().isEmpty()) {
                listener.showErrorMessage(localize(member_base_profile_report_required_description))
                return@setOnClickListener
            }
            startLoading()
            ProfilesRepository.shared.reportProfile(user?.id, reason.id, reasonEditText.text.toString(), object : NetworkCallback{
                // The dialog is closed and loading stopped before the user id is recorded, the
                // profiles list is refreshed and the caller is told.
                override fun success() {
                    dialog?.dismiss()
                    finishLoading()
                    UserRepository.shared.addIdToList(user?.id)
                    ProfilesRepository.shared.updateProfilesListAfterBlock()
                    listener.showSuccessMessage(localize(member_base_profile_report_reported_text))
                }

                // Loading is stopped here and again inside createMessageFromErrorList.
                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    finishLoading()
                    listener.showErrorMessage(createMessageFromErrorList(errors))
                }
            })
        }
        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
        reasonEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // If context is null or the service is missing, imm is null and the keyboard is
                // left as it is.
                val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    /**
     * reasons[index] throws for an index outside the list, unlike the getOrNull lookup used when
     * reporting.
     */
    override fun onItemClick(index: Int) {
        adapter.selectedPosition = index
        setupReasonContainer(reasons[index])
        // The whole list is redrawn so that the old selection's row updates too.
        adapter.notifyDataSetChanged()
    }

    /**
     * Each message is followed by a newline: ["A","B"] gives "A\nB\n", and an empty list gives "".
     */
    private fun createMessageFromErrorList(errors: List<ErrorModel.ErrorObject>): String {
        var errorMessage = ""
        errors.forEach {
            errorMessage += it.message + "\n"
        }
        finishLoading()
        return errorMessage
    }
}
