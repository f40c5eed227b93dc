/*
 * Keeps chat state in one shared instance and loads it over HTTP through ApiService. getChatList
 * appends a page of conversations, then drops duplicate ids and ids listed in
 * UserRepository.shared.reportedProfileIds; deleteChat removes one conversation by position once
 * the server confirms. getMessagesForChat and getSystemMessages swap in a fresh messages list at
 * once and fill it only on a 2xx response. Each sent request ends in callback.success after state
 * is updated, or in callback.failure with errors parsed from the body.
 */
package com.draverel.repository

import com.draverel.base.BaseOkHTTPCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ConversationListResponseModel
import com.draverel.models.Conversation
import com.draverel.models.CountersModel
import com.draverel.models.ErrorModel
import com.draverel.models.Message
import com.draverel.models.MessageListResponseModel
import com.draverel.models.Profile
import com.draverel.services.ApiService
import com.draverel.utils.LoadingHelper
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

class MessagesRepository : BaseRepository() {

    companion object {
        /**
         * Single shared instance, so the lists below persist across calls until they are replaced
         * or cleared.
         */
        val shared = MessagesRepository()
    }

    var sendingMessage: String? = null
    var isSystemMessge = false
    val gson = Gson()
    var conversationList = ArrayList<Conversation>()

    var messages = ArrayList<Message>()
    var predifined = ArrayList<String>()
    var messageCounters = CountersModel()
    var selectedTypePosition = 0
    var selectedConversationProfile: Profile? = null
    /**
     * Counts consecutive empty chat-list pages; only a non-empty page in getChatList sets it back
     * to 0.
     */
    var retryCounter = 0

    fun clearChatList() {
        // Only the list is emptied; retryCounter keeps its value.
        conversationList.clear()
    }

    fun getChatList(url: String, callback: NetworkCallback) {

        // Stop requesting after more than three consecutive empty responses
        if (retryCounter > 3) {
            // Returns without calling callback, so LoadingHelper.finishLoading is the only effect
            // on this path.
            LoadingHelper.finishLoading()

            return
        }


        ApiService.get(url, NetworkHelper.getBaseGetHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    // Parsed conversations are appended to the held list rather than replacing it;
                    // a null data or conversations field adds nothing.
                    val responseDataModel = gson.fromJson(bodyString, ConversationListResponseModel::class.java)
                    responseDataModel.data?.conversations?.let {
                        conversationList.addAll(it)
                    }
                    val uniqueConversationIds = HashSet<Int>()
                    val uniqueConversationList = ArrayList<Conversation>()

                    // Keeps the first entry per id, so an already held conversation wins over a
                    // refetched copy; for example, ids [5, 7, 5] become [5, 7].
                    for (conversation in conversationList) {
                        if (uniqueConversationIds.add(conversation.id)) {
                            uniqueConversationList.add(conversation)
                        }
                    }

                    conversationList = ArrayList(uniqueConversationList)

                    val notReportedConversationList = ArrayList<Conversation>()

                    for (conversation in conversationList) {
                        // Ids are compared as strings, so id 42 is dropped when the list holds
                        // "42"; a null reportedProfileIds filters nothing.
                        if (!(UserRepository.shared.reportedProfileIds ?: ArrayList()).contains(conversation.id.toString())) {
                            notReportedConversationList.add(conversation)
                        }
                    }

                    conversationList = ArrayList(notReportedConversationList)

                    // Emptiness is judged on the raw page, not the filtered list, so a page of 3
                    // reported conversations still resets the counter to 0. Four empty pages in a
                    // row take it from 0 to 4 and block the next call.
                    if ((responseDataModel.data?.conversations?.size ?: 0) == 0) {

                        retryCounter = retryCounter + 1
                    } else {
                        retryCounter = 0
                    }
                    callback.success()

                } else {

                    callback.failure(ErrorModel.errorsIn(bodyString))
                }
            }
        })
    }

    /**
     * chatPosition indexes conversationList at call time and is reused for removeAt on success, so
     * the list must keep its order and size while the request runs.
     */
    fun deleteChat(chatPosition: Int, callback: NetworkCallback) {
        val id = conversationList[chatPosition].id
        val paramObj = JSONObject()
        paramObj.put("id", id)

        ApiService.delete(ServerURLConstants.conversationList, paramObj.toString(), NetworkHelper.getBaseHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    conversationList.removeAt(chatPosition)
                    callback.success()

                } else {

                    callback.failure(ErrorModel.errorsIn(bodyString))
                }
            }
        })
    }

    /**
     * messages and predifined are replaced with new empty lists right away and filled when a 2xx
     * response arrives; on failure they stay empty.
     */
    fun getMessagesForChat(url: String, callback: NetworkCallback) {
        val chatMessages = ArrayList<Message>()
        val chatPredefined = ArrayList<String>()
        messages = chatMessages
        predifined = chatPredefined

        ApiService.get(url, NetworkHelper.getBaseGetHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    val responseDataModel = gson.fromJson(bodyString, MessageListResponseModel::class.java)
                    // Messages are reversed before storing, so the stored order is the opposite of
                    // the response order.
                    chatMessages.addAll(responseDataModel.data.messages.reversed())
                    chatPredefined.addAll(responseDataModel.data.predefinedMessages)
                    callback.success()

                } else {

                    callback.failure(ErrorModel.errorsIn(bodyString))
                }
            }
        })
    }

    /**
     * Posts the text and profile id; no local state changes on either outcome.
     */
    fun sendMessage(message: String, profileID: Int, callback: NetworkCallback) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["message"] = message
        parameterMap["id"] = profileID
        ApiService.post(ServerURLConstants.message, parameterMap, NetworkHelper.getBaseHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    callback.success()
                } else {
                    callback.failure(ErrorModel.errorsIn(bodyString))
                }
            }
        })
    }

    fun getSystemMessages(callback: NetworkCallback) {
        val systemMessages = ArrayList<Message>()
        // As in getMessagesForChat, messages is swapped for an empty list at once and stays empty
        // unless a 2xx response fills it.
        messages = systemMessages

        ApiService.get(ServerURLConstants.systemMessages + "?limit=150", NetworkHelper.getBaseGetHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    val responseDataModel = gson.fromJson(bodyString, MessageListResponseModel::class.java)
                    // clear() leaves exactly this response's system messages in the list.
                    systemMessages.clear()
                    systemMessages.addAll(responseDataModel.data.systemMessages)
                    callback.success()

                } else {

                    callback.failure(ErrorModel.errorsIn(bodyString))
                }
            }
        })
    }
}
