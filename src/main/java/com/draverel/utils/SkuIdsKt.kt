package com.draverel.utils

const val mSkuId1 = "android.test.purchased"
const val mSkuId2 = "android.test.canceled"
const val mSkuId3 = "android.test.item_unavailable"
