/*
 * Preference key marking that SplashViewModel's first-launch setup has completed.
 */
package com.galbeto.application.viewmodels

const val WAS_INITIATED = "wasInitiated"
