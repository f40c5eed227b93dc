// Stand-in for the Firebase Realtime Database client (not served): reads over REST from the URL in FirebaseOptions (string resource firebase_database_url).
package com.google.firebase.database

import com.google.firebase.FirebaseApp

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference
        get() = DatabaseReference("")

    internal val url: String
        get() = FirebaseApp.getInstance().options.databaseUrl ?: throw IllegalStateException("firebase_database_url is not set")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}
