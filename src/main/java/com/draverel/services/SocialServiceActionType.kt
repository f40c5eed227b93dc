/*
 * Outcomes a social sign-in attempt reports to its listener.
 */
package com.draverel.services

enum class SocialServiceActionType {
    Login,
    Register,
    Error,
    Cancel
}
