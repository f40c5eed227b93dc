package com.draverel.utils

import com.draverel.CodeBaseConfig
import com.draverel.repository.UserRepository
import org.json.JSONObject

class NetworkHelper {

    companion object {

        /**
         * Device info used and set on every request.
         */
        private val deviceInfo = JSONObject()

        /**
         * Adds or replaces one entry, since JSONObject.put overwrites an existing key. Headers
         * built earlier keep the serialized text they captured at that time.
         */
        fun putDeviceDataForKey(key: String, data: String) {
            deviceInfo.put(key, data)
        }

        /**
         * Returns basic header with [CONTENT_TYPE] for Posts Request
         */
        fun getBaseHeaders(): HashMap<String, String> {
            val headers = getBaseGetHeaders()
            // Added on top of the GET headers, so POST requests also carry the auth token when a
            // user is logged in.
            headers[CONTENT_TYPE] = JSON_TYPE
            return headers
        }

        /**
         * Returns basic header with [AUTH_KEY] (if a user is logged) for Get Requests
         */
        fun getBaseGetHeaders(): HashMap<String, String> {
            val headers = getTokenlessHeader()
            // With no current user, the headers go out without AUTH_KEY.
            if (UserRepository.shared.currentUser != null) {
                headers[AUTH_KEY] = UserRepository.shared.currentUser?.authToken.toString()
            }
            return headers
        }

        /**
         * Returns basic header for payment Get requests
         */
        fun getPaymentTokenlessGetHeaders(): HashMap<String, String> {
            val headers = getTokenlessHeader()
            if (UserRepository.shared.currentUser != null) {
                headers[AUTH_KEY] = UserRepository.shared.currentUser?.authToken.toString()
                headers[PACKAGE_NAME] = CodeBaseConfig.APPLICATION_ID
                headers[DEVICE_INFO] = deviceInfo.toString()
            }
            return headers
        }

        /**
         *  Returns basic header for request without a token
         */
        fun getTokenlessHeader(hash: String? = null): HashMap<String, String> {
            val headers: HashMap<String, String> = HashMap()
            // Only a null hash omits this header; an empty string is still sent.
            if (hash != null) {
                headers[HASH] = hash
            }
            headers[PACKAGE_NAME] = CodeBaseConfig.APPLICATION_ID
            headers[VERSION_CODE] = CodeBaseConfig.VERSION_CODE
            headers[DEVICE_INFO] = deviceInfo.toString()
            return headers
        }

        /**
         * Returns [getTokenlessHeader] plus [FIRST_LAUNCH] added to header IF app is not fired before (WAS_INITIATED is false)
         */
        fun getOptionsHeader(hash: String? = null): HashMap<String, String> {
            val headers = getTokenlessHeader(hash)
            // A missing preference counts as not initiated, so FIRST_LAUNCH is sent until
            // WAS_INITIATED is stored as true. This helper never writes that flag.
            if (!CodeBaseConfig.preferences.getBoolean("wasInitiated", false)) {
                headers[FIRST_LAUNCH] = "1"
            }
            return headers
        }
    }

}
