/*
 * Holds unread and activity counters and derives the system-message choice and badge total from
 * them.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class CountersModel {
    var visitors: Int = 0
    var matches: Int = 0
    var chat: Int = 0
    var hotlist: Int = 0
    var ratesCount: Int = 0
    @SerializedName("who_wants_me")
    var whoWantsMe: Int = 0
    @SerializedName("unread_conversations")
    var unreadConversations: Int = 0
    @SerializedName("unread_system_messages")
    var unreadSystemMessaged: Int = 0
    var freeFlirts: Int = 0

    /**
     * True only with unread system messages and no unread conversations, e.g. 3 and 0 gives true.
     */
    fun shouldOpenSystemMessage(): Boolean {
        return unreadSystemMessaged != 0 && unreadConversations == 0
    }

    fun clearSystemCounters() {
        unreadSystemMessaged = 0
    }

    /**
     * Sums five counters, leaving out unread and rate counts, so 1 match plus 2 visitors gives 3.
     */
    fun badgeCounter(): Int {
        return matches + hotlist + visitors + whoWantsMe + chat
    }
}
