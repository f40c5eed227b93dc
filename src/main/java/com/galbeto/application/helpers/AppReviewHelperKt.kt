/*
 * Holds the shared preferences key for the review-completed flag.
 */
@file:JvmName("AppReviewHelperKt")

package com.galbeto.application.helpers

const val AppReviewHelperKEY = "AppReviewHelperKEY"
