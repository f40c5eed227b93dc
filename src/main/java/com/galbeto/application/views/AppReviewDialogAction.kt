/*
 * Lists the three answers that AppReviewAlert passes to its callback.
 */
package com.galbeto.application.views

enum class AppReviewDialogAction {
    Deny,
    Allow,
    NotNow
}
