/*
 * Preference key and locale codes used by FirebaseHelper.
 */
@file:JvmName("FirebaseHelperKt")

package com.draverel.utils

const val LANGUAGE_CODE_KEY = "language_code"
const val DEFAULT_CODE = "en_GB"

const val FALLBACK_CODE = "en_US"
