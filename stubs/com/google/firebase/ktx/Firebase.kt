// Stand-in for firebase-common-ktx's Firebase object (not on the class path): the receiver of Firebase.database.
package com.google.firebase.ktx

object Firebase
