/*
 * Describes one sign-in button; icon and bgResource hold drawable resource ids.
 */
package com.draverel.models

data class SocialNetworkUIModel(
        val name: String,
        val icon: Int,
        val bgResource:Int,
        val txtColor:Int,
        val action: SocialNetworkUIModelAction
)
