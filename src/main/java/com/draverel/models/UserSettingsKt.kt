/*
 * Ids that key the three toggles in UserSettingsHelper's maps.
 */
@file:JvmName("UserSettingsKt")

package com.draverel.models

const val PROFILE_STATUS_ID = 67382

const val CONTACT_ONLY_VIP_ID = 67383

const val PUSH_MESSAGE_ENABLED_ID = 67384
