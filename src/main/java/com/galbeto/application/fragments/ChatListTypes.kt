/*
 * Lists the chat list filters, each pairing a string value with the localization key for its
 * label; categories holds all four in declaration order.
 */
package com.galbeto.application.fragments

import com.draverel.utils.Localizer

enum class ChatListTypes(val value: String, val key: Localizer.LocalizationKey) {
    All("all", Localizer.LocalizationKey.member_base_chat_all),
    Unanswered("unanswered", Localizer.LocalizationKey.member_base_chat_unanswered),
    Favorites("hotlist", Localizer.LocalizationKey.member_base_chat_favorites),
    System("system", Localizer.LocalizationKey.member_base_chat_system_messages);

    companion object {
        var categories: List<ChatListTypes> = listOf(All, Unanswered, Favorites, System)
    }
}
