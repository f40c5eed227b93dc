/*
 * Maps each superpower kind to the string compared with Superpower.type.
 */
package com.draverel.models

enum class SuperpowerType(val value: String) {
    ChatPower("chat_promo"),
    PerfectMatchPower("pfm_promo"),
    NearbyPower("nearby_promo")
}
