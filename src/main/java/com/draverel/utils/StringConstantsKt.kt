/*
 * Chooses build-dependent identifiers and holds shared key constants. Each getter compares
 * CodeBaseConfig.APPLICATION_ID with one sandbox application id and returns a sandbox value on an
 * exact match, otherwise the production value. getUserExperiorKey instead switches on
 * CodeBaseConfig.DEBUG. Values are recomputed on each call.
 */
package com.draverel.utils

import com.draverel.CodeBaseConfig

fun getAdjustToken(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_APP_TOKEN"
    }
    return "ADJUST_APP_TOKEN"
}

fun getAdjustRegistration(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_REGISTRATION_EVENT"
    }
    return "ADJUST_REGISTRATION_EVENT"
}


fun getAdjustActivation(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_ACTIVATION_EVENT"
    }
    return "ADJUST_ACTIVATION_EVENT"
}

fun getAdjustSubscription1M(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_SUBSCRIPTION_1M_EVENT"
    }
    return "ADJUST_SUBSCRIPTION_1M_EVENT"
}

fun getAdjustSubscription3M(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_SUBSCRIPTION_3M_EVENT"
    }
    return "ADJUST_SUBSCRIPTION_3M_EVENT"
}


fun getAdjustSubscription12M(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "ADJUST_SANDBOX_SUBSCRIPTION_12M_EVENT"
    }
    return "ADJUST_SUBSCRIPTION_12M_EVENT"
}

/**
 * getMSkuId1, getMSkuId2 and getMSkuId3 all return the same id in the sandbox build, so they
 * cannot be told apart by SKU there. Elsewhere each returns its own id.
 */
fun getMSkuId1(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "sandbox_product"
    }
    return "1month_subscription_cz499"
}

fun getMSkuId2(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "sandbox_product"
    }
    return "3month_subscription_cz1099_2"
}

fun getMSkuId3(): String {
    if (CodeBaseConfig.APPLICATION_ID == "com.example.paymentsandbox") {
        return "sandbox_product"
    }
    return "12month_subscription_cz2499"
}

/**
 * Depends on the DEBUG flag, not on the application id, so a debug build of the production
 * application still gets the debug key.
 */
fun getUserExperiorKey(): String {
    return if (CodeBaseConfig.DEBUG) "USEREXPERIOR_DEBUG_KEY" else "USEREXPERIOR_KEY"
}

/**
 * These are plain string keys with no build dependence and are inlined at compile time wherever
 * they are used.
 */
const val HUAWEI_JWT_SUB_KEY = "sub"
const val DEVICE_BRAND = "device_brand"
const val DEVICE_NAME = "device_name"
const val OS_VERSION = "os_version"
const val OS_NAME = "os_name"
const val ENGINE = "engine"
const val VERSION = "version"
const val LOGO = "logo"
const val ANDROID = "Android"
