/*
 * Asset keys that GendersAdapter passes to Methods.getGenderBitmap.
 */
package com.galbeto.application.adapters

const val MALE = "Male"
const val FEMALE = "Female"
