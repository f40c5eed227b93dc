package com.draverel.models

import java.util.ArrayList

/**
 * Reply model holding messages, system messages and predefined texts, each list empty rather than
 * null by default.
 */
class MessageListResponseModel {
    val data: MessageListWrapper = MessageListWrapper()

    class MessageListWrapper {
        val messages: java.util.ArrayList<Message> = ArrayList()
        val systemMessages: java.util.ArrayList<Message> = ArrayList()
        val predefinedMessages: java.util.ArrayList<String> = ArrayList()
    }
}
