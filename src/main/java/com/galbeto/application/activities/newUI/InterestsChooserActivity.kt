/*
 * Lets the user pick options of the profile property whose id equals
 * RegistrationDataSource.getInterestsID(). Preselected option ids arrive as an int array under
 * INTERESTS_EXTRA and mark matching options in InterestsAdapter. Save returns the adapter's int
 * values under the same key with RESULT_OK and closes. Back closes without setting a result.
 */
package com.galbeto.application.activities.newUI

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draverel.dataSource.RegistrationDataSource
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.fragments.newUI.InterestsAdapter
import com.galbeto.application.helpers.setLocalizedText

class InterestsChooserActivity: BaseActivity() {

    private lateinit var adapter: InterestsAdapter
    /**
     * Resolved once at construction; null when the repository list is null or has no matching id,
     * leaving options empty and the header blank.
     */
    private val prop = HelperObjectsRepository.shared.profileProperties?.firstOrNull{
        it.id == RegistrationDataSource.getInterestsID()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_interests_chooser)

        val options = prop?.options ?: ArrayList()
        val layoutManager = InterestsAdapter.prepareManager(this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager


        // A missing extra or any exception while reading it yields an empty selection.
        val selected = try {
            intent.getIntArrayExtra(INTERESTS_EXTRA)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        // Ids absent from options are dropped; with option ids 1, 2, 3 and extra [2, 5], only
        // option 2 starts selected.
        val selectedOptions = options.filter { selected.contains(it.id) }

        adapter = InterestsAdapter(options, ArrayList(selectedOptions), this, true, true, false, findViewById<RecyclerView>(R.id.recycler))
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        findViewById<TextView>(R.id.save_button).apply {
            setLocalizedText(Localizer.LocalizationKey.save)
        }

        findViewById<TextView>(R.id.save_button).setOnClickListener {
            val intent = Intent()
            intent.putExtra(INTERESTS_EXTRA, adapter.proceedIntValues().toIntArray())
            setResult(Activity.RESULT_OK,intent)
            this@InterestsChooserActivity.onBackPressed()
        }

        // No result is set here, so the caller receives the activity default, RESULT_CANCELED.
        findViewById<ImageView>(R.id.backbtn).setOnClickListener {
            this@InterestsChooserActivity.onBackPressed()
        }

        findViewById<TextView>(R.id.header_title).text = prop?.name ?: ""
    }
}
