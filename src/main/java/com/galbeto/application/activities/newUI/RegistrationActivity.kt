/*
 * Runs a four-page sign-up wizard in a LockPager, with pages added to the adapter in fixed order:
 * first page, second page, interests, photo picker. moveToNext, onBackPressed and updateTitleLabel
 * skip index 2 whenever HelperObjectsRepository has no profile property whose id matches
 * RegistrationDataSource.getInterestsID(). Every page change passes through onPageSelected, which
 * updates the back button and title and calls the selected fragment's onResume. Past the last
 * page, the profile built by UserProfileCreatorHelper is sent with updateProfile. getStatus then
 * refreshes the login, and finishSignUp opens ContainerActivity for user or VIP roles.
 * DotHelper.counter is shared state holding the page total shown in the title.
 */
package com.galbeto.application.activities.newUI

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.draverel.dataSource.RegistrationDataSource
import com.draverel.dataSource.RegistrationStorage
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.UserRepository
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.fragments.newUI.RegistrationFirstPageFragment
import com.galbeto.application.fragments.newUI.RegistrationInterestsFragment
import com.galbeto.application.fragments.newUI.RegistrationPhotoPickerFragment
import com.galbeto.application.fragments.newUI.RegistrationSecondPageFragment
import com.galbeto.application.views.DotHelper
import com.galbeto.application.views.LockPager
import com.pawegio.kandroid.runDelayedOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

open class RegistrationActivity: BaseActivity(), ViewPager.OnPageChangeListener {
    companion object {
        val shared = RegistrationActivity()
    }
    /**
     * Index of the page last shown; updateBackButtonVisibility writes it and updateTitleLabel
     * reads it.
     */
    private var currentPosition = 0
    val adapter = RegistrationFragmentAdapter(this.supportFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Background job that starts the Firebase download and reads the current user, then after
        // a short delay calls onResume again on the page the pager currently shows; any exception
        // there is swallowed.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseHelper.shared.startDownload()
            UserRepository.shared.currentUser
            runDelayedOnUiThread(500) {
                try {
                    adapter.list[findViewById<LockPager>(R.id.pager).currentItem].onResume()
                }catch (e: Exception) {
                }
            }
        }
        setContentView(R.layout.activity_registration)


        adapter.list.add(RegistrationFirstPageFragment())
        adapter.list.add(RegistrationSecondPageFragment())
        adapter.list.add(RegistrationInterestsFragment())
        // Puts the photo picker in plain mode; RegistrationFromSocialActivity sets the flag back
        // to true after this method returns.
        RegistrationPhotoPickerFragment.isFromSocial = false
        adapter.list.add(RegistrationPhotoPickerFragment())

        // Starts at 4; moveToNext lowers it to 3 once it finds no interests property.
        DotHelper.counter = adapter.list.size

        findViewById<LockPager>(R.id.pager).adapter = adapter
        UserProfileCreatorHelper.shared.initiate()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }
        findViewById<LockPager>(R.id.pager).setOnPageChangeListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("1234", "111444444444444")
        // Only request code 123 is handled, and its result is only logged.
        if (requestCode == 123) {
            // Check if the permissions were granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                Log.d("1234", "PERMISSION_GRANTED")
            } else {
                // Permission denied
                Log.d("1234", "Permission denied")
            }
        }

    }

    /**
     * Page 0 has no previous page, so the back button is hidden there while still keeping its
     * space in the layout (INVISIBLE, not GONE).
     */
    private fun updateBackButtonVisibility(position: Int) {
        findViewById<ImageView>(R.id.backButton).visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        currentPosition = position
        updateTitleLabel()
    }

    /**
     * Advances one page, or two when leaving page 1 with no interests property (1 to 3, skipping
     * the interests page); on the last page it submits the profile instead. Example: with 4 pages
     * and currentItem 3, 3 + 1 < 4 is false, so updateProfile runs.
     */
    open fun moveToNext() {
        DotHelper.counter = adapter.list.size
        if (HelperObjectsRepository.shared.profileProperties?.firstOrNull { it.id == RegistrationDataSource.getInterestsID() } == null) {
            DotHelper.counter = adapter.list.size - 1
        }
        if (findViewById<LockPager>(R.id.pager).currentItem + 1 < (findViewById<LockPager>(R.id.pager).adapter?.count?: 0)) {
            if (findViewById<LockPager>(R.id.pager).currentItem + 1 == 2 && HelperObjectsRepository.shared.profileProperties?.firstOrNull { it.id == RegistrationDataSource.getInterestsID() } == null) {
                findViewById<LockPager>(R.id.pager).currentItem += 2
            }
            else {
                findViewById<LockPager>(R.id.pager).currentItem += 1
            }
        } else {
            // The whole profile map is sent as JSON; the loading indicator stays on until
            // getStatus or the failure branch ends it.
            val json = JSONObject(UserProfileCreatorHelper.shared.getProfileObject().toMap())
            LoadingHelper.startLoading()
            UserRepository.shared.updateProfile(json, object : NetworkCallback {
                override fun success() {
                    getStatus()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    // All error messages are shown together, one per line.
                    showError(errors.map { it.message }.joinToString("\n"))
                    LoadingHelper.finishLoading()
                }
            })
        }
    }

    /**
     * Called after a successful profile update: it refreshes the login, then registers the FCM
     * token and finishes sign-up, or shows the errors on failure. Loading is stopped in both
     * branches.
     */
    fun getStatus() {
        UserRepository.shared.getLogin(false, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                UserRepository.shared.registerFCMToken()
                finishSignUp()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                showErrorFromList(errors)
                LoadingHelper.finishLoading()
            }
        })
    }

    /**
     * Registration data is cleared in every case, but navigation happens only when a user exists
     * with the user or VIP role; otherwise the activity stays open.
     */
    open fun finishSignUp() {
        val user = UserRepository.shared.currentUser
        RegistrationStorage.clearData()
        if (user != null && (user.isUserRole || user.isVIPRole)) {
            val intent = Intent(this, ContainerActivity::class.java)
            // Together these flags clear the back stack, so ContainerActivity becomes the root of
            // a fresh task and the wizard cannot be returned to.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitleLabel()
        // Paired with the removal in onPause, so handleLoading only listens while this activity is
        // in the foreground.
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
        updateBackButtonVisibility(findViewById<LockPager>(R.id.pager).currentItem)
    }

    /**
     * Builds the title as the localized register text plus (position/total), where position is the
     * 0-based currentPosition plus one.
     */
    private fun updateTitleLabel() {
        var result = "${Localizer.localize(Localizer.LocalizationKey.register)} (${currentPosition + 1}/${DotHelper.counter})"
        Log.d("1234", "${currentPosition}")
        // Without the interests page the last page is shown one step earlier
        if (HelperObjectsRepository.shared.profileProperties?.firstOrNull { it.id == RegistrationDataSource.getInterestsID() } == null) {
            // Example: with counter 3 and index 3, the title reads 3/3 instead of 4/3.
            if (currentPosition == 3) {
                result = "${Localizer.localize(Localizer.LocalizationKey.register)} (${currentPosition}/${DotHelper.counter})"
            }
        }
        findViewById<TextView>(R.id.titleLabel).text = result
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Calls the selected fragment's onResume directly, so the page refreshes each time it becomes
     * the current one.
     */
    override fun onPageSelected(position: Int) {
        updateBackButtonVisibility(position)
        adapter.list[position].onResume()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Mirrors the skip in moveToNext: from page 3 with no interests property, it goes back to page
     * 1.
     */
    override fun onBackPressed()
    {
        if (findViewById<LockPager>(R.id.pager).currentItem - 1 == 2 && HelperObjectsRepository.shared.profileProperties?.firstOrNull { it.id == RegistrationDataSource.getInterestsID() } == null) {
            findViewById<LockPager>(R.id.pager).currentItem -= 2
        }
        else {
            findViewById<LockPager>(R.id.pager).currentItem -= 1
        }
    }

    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }
}
