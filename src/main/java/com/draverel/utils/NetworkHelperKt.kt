/*
 * Header keys and values that NetworkHelper writes into request header maps, reachable from Java
 * through NetworkHelperKt.
 */
@file:JvmName("NetworkHelperKt")

package com.draverel.utils

/**
 * File with strings used for network calls
 * */
const val CONTENT_TYPE = "Content-Type"
const val JSON_TYPE = "application/json"
const val HASH = "hash"
const val AUTH_KEY = "X-HTTP-AUTH-TOKEN"
const val PACKAGE_NAME = "packageName"
const val VERSION_CODE = "versionCode"
const val DEVICE_INFO = "deviceInfo"
const val FIRST_LAUNCH = "X-APP-FIRST-INSTALL"
