/*
 * Reply model whose data wrapper carries the conversation list; either stays null when the reply
 * lacks it.
 */
package com.draverel.models

import java.util.ArrayList

class ConversationListResponseModel : BaseResponseModel() {
    var data: ConversationResponseWrapper? = null
        private set

    class ConversationResponseWrapper {
        var conversations: ArrayList<Conversation>? = null
            private set
    }
}
