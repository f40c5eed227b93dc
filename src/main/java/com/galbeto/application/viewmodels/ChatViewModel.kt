/*
 * Backs a one-to-one chat screen by reading the shared profile, user and message repositories when
 * constructed and sending its work through them. sendMessage adds the sent text to the local
 * messages list on success, then getCounters reloads the login so currentUser is current and the
 * single-chat listener refreshes. The partner's id lives in receiverProfileId; saveUserId also
 * stores it in preferences so restoreUser can reload that profile later through getProfileData.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import com.draverel.CodeBaseConfig
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.SingleChatInterface
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Message
import com.draverel.repository.MessagesRepository
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.galbeto.application.base.BaseViewModel
import java.util.Date

class ChatViewModel(application: Application): BaseViewModel(application) {
    /**
     * Read once at construction; getProfileData reassigns it after each successful load.
     */
    var receiverProfile = ProfilesRepository.shared.selectedProfile
    var currentUser = UserRepository.shared.currentUser
    var messages = MessagesRepository.shared.messages
    var predifined = MessagesRepository.shared.predifined
    /**
     * Zero means no partner: saveUserId falls back to it when no conversation profile is selected,
     * and restoreUser loads nothing for it.
     */
    var receiverProfileId = 0
    var listener: ViewModelMessageInterface? = null
    var singleChatListener: SingleChatInterface? = null

    fun refreshMessages(){
        // Re-reads the repository's messages value, since the field is otherwise set only at
        // construction.
        messages = MessagesRepository.shared.messages
    }

    fun saveUserId(){
        receiverProfileId = MessagesRepository.shared.selectedConversationProfile?.id ?: 0
        MessagesRepository.shared.selectedConversationProfile?.id?.let {
            // commit() writes synchronously, so the id is stored before this method returns.
            CodeBaseConfig.preferences.edit().putInt("chatUserId", it).commit()
        }
    }

    fun restoreUser(callback: ViewModelNetworkCallback){
        // Zero is both the default for a missing key and the no-partner marker, so in that case
        // nothing loads and the callback is never called.
        receiverProfileId = CodeBaseConfig.preferences.getInt("chatUserId", 0)
        if(receiverProfileId != 0){
            // Passing true makes a failed load only end the loading indicator, without reporting
            // an error to the callback.
            getProfileData(callback, true)
        }
    }

    fun sendMessage(message: String){
        LoadingHelper.startLoading()
        MessagesRepository.shared.sendMessage(message, receiverProfileId, object:
        NetworkCallback{
            override fun success() {
                // Only the text before the separator is kept; more parts set the last flag
                val values = UserRepository.shared.currentUser?.profileID?.let {
                    // For text without the separator, split returns a single part, so the whole
                    // text is kept and the flag is false.
                    Message(message.split("&@%:PFM:%@").first(), it, Date(), message.split("&@%:PFM:%@").size > 1)
                }
                // If the current user has no profile id, no local message is added, but the
                // counters still refresh.
                if (values != null) {
                    messages?.add(values)
                }
                getCounters()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                // errorMessage is filled by createMessageFromErrorList, so it must run before the
                // listener reads it.
                createMessageFromErrorList(errors)
                listener?.showViewModelMessage(errorMessage)
            }
        })
    }

    fun getCounters(){
        // Both outcomes refresh the screen and stop the loading indicator, so a failed reload
        // still ends the loading state begun in sendMessage.
        UserRepository.shared.getLogin(callback = object: NetworkCallback {
            override fun success() {
                currentUser = UserRepository.shared.currentUser
                singleChatListener?.refresh()
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                singleChatListener?.refresh()
                LoadingHelper.finishLoading()
            }
        })
    }

    fun getProfileData(callback: ViewModelNetworkCallback, indefinite: Boolean = false){
        LoadingHelper.startLoading()
        ProfilesRepository.shared.getProfileData(receiverProfileId, object: NetworkCallback{
            override fun success() {
                LoadingHelper.finishLoading()
                // saveUserId takes the id from the repository's selected conversation profile, not
                // from receiverProfileId, and may reset the field from it.
                saveUserId()
                receiverProfile = ProfilesRepository.shared.selectedProfile
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                if(indefinite){
                    LoadingHelper.finishLoading()
                }else{
                    LoadingHelper.finishLoading()
                    createMessageFromErrorList(errors)
                    callback.requestFailed(errorMessage)
                }
            }
        })
    }
}
