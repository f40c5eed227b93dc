/*
 * A callback that TermsComplianceAlertView invokes when Allow is tapped.
 */
package com.galbeto.application.views

interface TermsDialogInterface {
    fun termsAccepted()
}
