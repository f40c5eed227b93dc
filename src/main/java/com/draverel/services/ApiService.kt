/*
 * Sends HTTP requests asynchronously through one shared OkHttp client held in the companion
 * object, so callers use ApiService.get, post, put and delete without an instance. Every method
 * builds a Request from a URL, optional headers and a query or body, enqueues it with the caller's
 * Callback and returns the Call, which the caller can cancel. Bodies are either form-encoded from
 * a map or sent as a JSON string. Two get overloads attach a JSON body to a GET by changing the
 * builder's method through reflection, and results reach the caller only through the Callback.
 */
package com.draverel.services

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ApiService {

    companion object {

        /**
         * One client serves every request, so all calls share its connection and thread pools, and
         * each call waits at most 60 seconds to connect and 60 seconds between reads.
         */
        private var client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        /**
         * Media type attached to every JSON string body below.
         */
        private var JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * Plain GET with no headers; enqueue returns at once, and the Callback later runs on an
         * OkHttp worker thread rather than the caller's thread.
         */
        fun get(url: String, callback: Callback): Call {
            val request: Request = Request.Builder()
                .url(url)
                .get()
                .build()
            val call = client.newCall(request)
            call.enqueue(callback)
            return call
        }

        fun get(url: String, headersMap: HashMap<String, String>, callback: Callback): Call {
            val myBuilder = Request.Builder().url(url).get()
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }

            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        fun get(url: String, parameters: HashMap<String, *>, headersMap: HashMap<String, String>, callback: Callback): Call {
            // Pairs are joined as key=value with &, using each value's toString with no escaping
            // done here; e.g. {page=2, q=cat} gives url?page=2&q=cat, pair order follows HashMap
            // iteration, and an empty map leaves a trailing ?.
            val queryString = parameters.map {
                "${it.key}=${it.value}"
            }.joinToString("&")
            val myBuilder = Request.Builder().url("$url?$queryString").get()
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }

            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        @Throws(IllegalAccessException::class)
        fun get(url: String, parameters: String, headersMap: HashMap<String, String>, callback: Callback): Call {
            val body = parameters.toRequestBody(JSON)
            // POST is set first because OkHttp's builder rejects a body on GET; switching the
            // field afterwards lets build() produce a GET that still carries the body.
            var builder = Request.Builder().url(url).method("POST", body)
            // Overwrite the builder's method field so a GET request carries a body
            val mMethodField = Request.Builder::class.java.getDeclaredField("method")
            mMethodField.isAccessible = true
            mMethodField.set(builder, "GET")

            headersMap.forEach {
                builder.addHeader(it.key, it.value)
            }

            val call = client.newCall(builder.build())
            call.enqueue(callback)
            return call
        }

        @Throws(IllegalAccessException::class)
        fun get(url: String, parameters: String, callback: Callback): Call {
            val body = parameters.toRequestBody(JSON)
            var builder = Request.Builder().url(url).method("POST", body)
            // Overwrite the builder's method field so a GET request carries a body
            val mMethodField = Request.Builder::class.java.getDeclaredField("method")
            mMethodField.isAccessible = true
            mMethodField.set(builder, "GET")

            val call = client.newCall(builder.build())
            call.enqueue(callback)
            return call
        }

        /**
         * Each key and value passes through a string template before form encoding, so a null
         * value is sent as the text null, e.g. {age=30, bio=null} becomes age=30&bio=null.
         */
        fun post(url: String, parameters: Map<String, *>, headersMap: HashMap<String, String>, callback: Callback): Call {
            val body = FormBody.Builder().also { b ->
                parameters.forEach {
                    b.add("${it.key}", "${it.value}")
                }

            }.build()

            val myBuilder = Request.Builder().url(url).post(body)
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }
            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        fun post(url: String, parameters: String, headersMap: HashMap<String, String>, callback: Callback): Call {
            // Escaped slashes are sent as plain slashes; other escapes stay, so the JSON is kept.
            val params = parameters.replace("\\/", "/")
            val encoded = params.toByteArray(Charsets.UTF_8)
            // The body is built from the unescaped params, not from the original parameters
            // string.
            val body = params.toRequestBody(JSON)
            val myBuilder = Request.Builder().url(url).post(body)
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }
            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        /**
         * Same form encoding as the map post, sent with PUT.
         */
        fun put(url: String, parameters: HashMap<String, *>, headersMap: HashMap<String, String>, callback: Callback): Call {
            val body = FormBody.Builder().also { b ->
                parameters.forEach {
                    b.add("${it.key}", "${it.value}")
                }
            }.build()
            val myBuilder = Request.Builder().url(url).put(body)
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }
            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        /**
         * Sends the string unchanged as a JSON PUT body; unlike the string post, slashes are not
         * unescaped.
         */
        fun put(url: String, parameters: String, headersMap: HashMap<String, String>, callback: Callback): Call {

            val body = parameters.toRequestBody(JSON)
            val myBuilder = Request.Builder().url(url).put(body)
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }
            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }

        /**
         * DELETE carrying a JSON body, which OkHttp's delete(body) accepts; an empty string sends
         * a zero-length body.
         */
        fun delete(url: String, parameters: String, headersMap: HashMap<String, String>, callback: Callback): Call {

            val body = parameters.toRequestBody(JSON)
            val myBuilder = Request.Builder().url(url).delete(body)
            headersMap.forEach {
                myBuilder.addHeader(it.key, it.value)
            }
            val call = client.newCall(myBuilder.build())
            call.enqueue(callback)
            return call
        }
    }
}
