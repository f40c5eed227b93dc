// Stand-in for the Firebase Realtime Database's DatabaseReference (not served): each listener gets one GET of <database url>/<path>.json, off the main thread, answered on it unless it was removed before.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class DatabaseReference internal constructor(private val path: String) {

    fun child(pathString: String) = DatabaseReference(if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    /**
     * This does nothing here; the Firebase client keeps this location's data cached and up to
     * date.
     */
    fun keepSynced(keepSynced: Boolean) {}

    private val listeners = HashSet<ValueEventListener>()

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        listeners.add(listener)
        thread(isDaemon = true) {
            // Here any failure, HTTP or network, goes to onCancelled; the Firebase client calls it
            // only when the read is refused.
            val answer: () -> Unit = try {
                val connection = URL("${FirebaseDatabase.getInstance().url}/$path.json").openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) throw IllegalStateException("HTTP ${connection.responseCode}")
                    val value = plain(JSONTokener(connection.inputStream.bufferedReader().readText()).nextValue())
                    ({ listener.onDataChange(DataSnapshot(value)) })
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                ({ listener.onCancelled(DatabaseError(e.toString())) })
            }
            Handler(Looper.getMainLooper()).post { if (listener in listeners) answer() }
        }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        listeners.remove(listener)
    }

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> HashMap<String, Any?>().also { map -> value.keys().forEach { map[it] = plain(value.get(it)) } }
        is JSONArray -> ArrayList<Any?>().also { list -> for (i in 0 until value.length()) list.add(plain(value.get(i))) }
        is Int -> value.toLong()
        JSONObject.NULL -> null
        else -> value
    }
}
