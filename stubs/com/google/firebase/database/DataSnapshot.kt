// Stand-in for the Firebase Realtime Database's DataSnapshot (not served): the value as maps, lists, strings, longs, doubles and booleans.
package com.google.firebase.database

class DataSnapshot internal constructor(private val value: Any?) {
    fun <T> getValue(valueType: Class<T>): T? = valueType.cast(value)
}
