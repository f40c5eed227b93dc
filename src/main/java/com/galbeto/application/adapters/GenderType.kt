/*
 * Names two gender roles, MyGender and PreferredGender, and attaches no data to either.
 */
package com.galbeto.application.adapters

enum class GenderType {
    MyGender,
    PreferredGender
}
