/*
 * Preferences key under which languageSuffix's setter saves the suffix.
 */
package com.draverel.utils

const val SUFFIX_KEY = "languageSuffix"
