/*
 * SKU strings for VIP lengths of one, three and twelve months.
 */
package com.draverel.utils

const val mSkuId1 = "vip_1_month"
const val mSkuId2 = "vip_3_months"
const val mSkuId3 = "vip_12_months"
