/*
 * Enum with two constants and no fields or behavior.
 */
package com.galbeto.application.activities

enum class ActivityType {
    ResendEmail, ForgetPassword
}
