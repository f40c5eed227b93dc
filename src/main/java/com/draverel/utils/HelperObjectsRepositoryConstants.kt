/*
 * String keys, each holding its own literal key text, for the helper-objects repository.
 */
@file:JvmName("HelperObjectsRepositoryKt")

package com.draverel.utils

const val AFFILIATE_STRING = "affiliateString"
const val DATA = "data"
const val SHOULD_UPDATE = "shouldUpdate"
const val LANGUAGES = "languages"
const val APP_PROPERIES = "profileProperties"
const val REPORT_REASONS = "reportReasons"
const val UPDATE = "update"
const val APP_OPTIONS = "appOptions"
const val SUPERPOWERS = "superpowers"
