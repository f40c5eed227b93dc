/*
 * Result that location alert dialogs pass back for the tapped button.
 */
package com.draverel.views

enum class AlertAction {
    Deny, Allow
}
