/*
 * Preference key names for the VIP benefits dialog's timing state.
 */
@file:JvmName("VIPBenefitsAlertHelperKt")

package com.galbeto.application.helpers

/**
 * Holds the epoch milliseconds that shouldShow measures elapsed days from.
 */
const val VIPBenefitsHelperKEY = "VIPBenefitsHelperKEY"
/**
 * True once the dialog has been closed or its button tapped.
 */
const val VIPBenefitsHelperInitialKEY = "VIPBenefitsHelperInitialKEY"
