/*
 * Loads the conversation list and system messages for a chat screen. Conversations are fetched
 * through MessagesRepository in pages of 150. After each fetch or delete, the repository's full
 * list is filtered against reported profile IDs and posted to the conversations LiveData.
 * getSystemMessages either opens the chat through listener or posts the messages to
 * systemMessages. Every failure goes through processError, which shows errorMessage via listener.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.Conversation
import com.draverel.models.CountersModel
import com.draverel.models.ErrorModel
import com.draverel.models.Message
import com.draverel.repository.MessagesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseViewModel

class ChatListViewModel(application: Application) : BaseViewModel(application) {
    var listener: ChatVMListener? = null
    var conversations = MutableLiveData<ArrayList<Conversation>>()
    var systemMessages = MutableLiveData<ArrayList<Message>>()
    val counters: CountersModel = MessagesRepository.shared.messageCounters
    /**
     * Updated only by updateLastSelected, which copies the position stored by
     * setSelectedTypePosition.
     */
    var lastSelectedItem = 0

    private val url = ServerURLConstants.conversationList
    /**
     * Counts pages requested after the first. Each request's offset is pageCounter * 150.
     */
    private var pageCounter = 0

    fun updateLastSelected() {
        lastSelectedItem = MessagesRepository.shared.selectedTypePosition
    }

    fun setSelectedTypePosition(position: Int) {
        MessagesRepository.shared.selectedTypePosition = position
    }

    /**
     * Builds a new list that leaves out any conversation whose id, as a string, is in
     * reportedProfileIds. A null reported list keeps everything. Example: ids 1, 2, 3 with
     * reported ["2"] posts [1, 3]. postValue lets this run from any thread.
     */
    fun filterReportedConversations(profileList: ArrayList<Conversation>) {
        val currentList = ArrayList<Conversation>()
        for (i in 0 until profileList.size) {
            //check if is not in reported array
            val item = profileList[i]
            val array: ArrayList<String> = UserRepository.shared.reportedProfileIds ?: arrayListOf()
            if (!array.contains("${item.id}")) {
                currentList.add(item)
            }
        }
        conversations.postValue(ArrayList(currentList))
    }

    fun getChatList(type: String) {
        // Resets paging and clears the repository list and retry counter, so this always starts
        // again from offset 0.
        pageCounter = 0
        LoadingHelper.startLoading()
        MessagesRepository.shared.clearChatList()
        MessagesRepository.shared.retryCounter = 0
        MessagesRepository.shared.getChatList(
            url + "?section=$type&limit=150",
            object : NetworkCallback {
                override fun success() {
                    LoadingHelper.finishLoading()
                    filterReportedConversations(MessagesRepository.shared.conversationList)
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    processError(errors)
                }
            })
    }

    fun addChatList(type: String) {
        // Example: two calls after getChatList request offsets 150 and then 300. Unlike
        // getChatList, this neither clears the repository list nor starts the loading indicator.
        pageCounter++
        MessagesRepository.shared.getChatList(
            url + "?section=$type&limit=150&offset=${pageCounter * 150}",
            object : NetworkCallback {
                override fun success() {
                    filterReportedConversations(MessagesRepository.shared.conversationList)
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    processError(errors)
                }
            })
    }

    fun getSystemMessages(singleChatOpen: Boolean = true) {
        LoadingHelper.startLoading()
        MessagesRepository.shared.getSystemMessages(object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                // Before the chat opens or the messages are posted, this sets a blank selected
                // conversation and the system-message flag.
                MessagesRepository.shared.selectedConversationProfile = Conversation()
                MessagesRepository.shared.isSystemMessge = true
                if (singleChatOpen) {
                    listener?.openChat()
                } else {
                    systemMessages.postValue(MessagesRepository.shared.messages)
                }
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    /**
     * If conversations has no value or the item is not in the repository list, indexOf gives -1
     * and that is passed to deleteChat unchanged.
     */
    fun deleteConversation(position: Int) {
        LoadingHelper.startLoading()
        // The position is in the shown (filtered) list; the repository list may still hold reported rows.
        MessagesRepository.shared.deleteChat(MessagesRepository.shared.conversationList.indexOf(conversations.value?.get(position)), object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                filterReportedConversations(MessagesRepository.shared.conversationList)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    fun getReportReasons(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()
        HelperObjectsRepository.shared.getReportReasons(object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                // Success only signals the caller. The reasons themselves stay with
                // HelperObjectsRepository.
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    /**
     * Shared by every failure callback in this class. It builds errorMessage from the list and
     * shows it through listener.
     */
    fun processError(errors: List<ErrorModel.ErrorObject>) {
        createMessageFromErrorList(errors)
        listener?.showMessage(errorMessage)
    }
}
