/*
 * Runs the perfect-match game. It fetches either a single profile or a batch from
 * ProfilesRepository, sends ratings for batch entries, and pushes the results to an optional
 * PerfectMatchViewModelListener. Both fetches start the loading indicator only when it is not
 * already running, and their success paths finish it. Rating the last profile in the batch calls
 * perfectMatchGame again, which fetches the next batch. Every failure path builds an error
 * message, but it reaches the listener only when the first error code is not 36.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.PerfectMatchGameCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SearchProfile
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.galbeto.application.base.BaseProfileViewModel

class PerfectMatchViewModel(application: Application) :
    BaseProfileViewModel(application) {

    /**
     * Every call goes through ?., so updates and errors are dropped while no listener is set.
     */
    var listener: PerfectMatchViewModelListener? = null
    var profile: SearchProfile? = null
    /**
     * Replaced whole by each batch fetch; sendProfileRating indexes into it by position.
     */
    var perfectMathProfiles: List<SearchProfile> = emptyList()
    var currentUser = UserRepository.shared.currentUser


    fun getProfile() {
        if (!LoadingHelper.isLoading.get())
            LoadingHelper.startLoading()

        ProfilesRepository.shared.getPerfectMatchProfile(object :NetworkCallback{
            override fun success() {
                profile = ProfilesRepository.shared.perfectMatchProfile
                listener?.update()
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                // Only the first code is checked, so a code of 36 hides the error even when other
                // codes follow it.
                if (codes.first() != 36)
                    listener?.showNetworkError(errorMessage)

            }
        })
    }

    fun perfectMatchGame(){
        if (!LoadingHelper.isLoading.get())
            LoadingHelper.startLoading()

        ProfilesRepository.shared.getPerfectMatchProfiles(object :
            PerfectMatchGameCallback {
            override fun success(profiles: List<SearchProfile>) {
                perfectMathProfiles = profiles
                listener?.update()
                LoadingHelper.finishLoading()
            }

            // The callback also offers a no-argument success; it fills the single profile from the
            // repository, the same way getProfile does.
            override fun success() {
                profile = ProfilesRepository.shared.perfectMatchProfile
                listener?.update()
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                if (codes.first() != 36)
                    listener?.showNetworkError(errorMessage)
            }
        })
    }

    fun sendProfileRating(rating: String, position: Int) {
        // A position outside the current batch yields null from getOrNull, so no rating is sent.
        perfectMathProfiles.getOrNull(position)?.let { profile ->
            ProfilesRepository.shared.rateProfile(profile.id, rating, object :
                NetworkCallback {
                override fun success() {
                    if (ProfilesRepository.shared.isMutualProfile) {
                        // The flag is cleared before the view is shown, so a later rating does not
                        // show the mutual view again for a stale flag.
                        ProfilesRepository.shared.isMutualProfile = false
                        listener?.showMutualMatchView(profile)
                    }

                    // Rating the last profile fetches a new batch
                    if(position == perfectMathProfiles.size-1)
                        // For example, with a batch of 10, a successful rating at position 9
                        // starts the next fetch; a failed rating does not.
                        perfectMatchGame()

                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    createMessageFromErrorList(errors)
                    if (codes.first() != 36)
                        listener?.showNetworkError(errorMessage)
                }
            })
        }
    }

    interface PerfectMatchViewModelListener {
        fun showMutualMatchView()
        fun showMutualMatchView(profile: SearchProfile?)
        fun update()
        fun showNetworkError(errorMessage: String)
    }
}
