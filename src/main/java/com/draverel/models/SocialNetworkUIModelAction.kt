/*
 * The sign-in choices a button can trigger: email or one of three networks.
 */
package com.draverel.models

enum class SocialNetworkUIModelAction {
    Email,
    FB,
    GOOGLE,
    HUAWEI
}
