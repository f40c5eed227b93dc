/*
 * Builds every server endpoint URL on demand from a mutable domain and a language suffix. Each
 * endpoint property is a getter that joins startUrl, the fixed mobile prefix, the current
 * languageSuffix and its own path. Nothing is cached, so a change to currentDomainName or
 * languageSuffix shows up in the next URL that is read. The suffix is filled lazily from
 * HelperObjectsRepository on the first read while it is empty, and setting it also writes it to
 * CodeBaseConfig.preferences under SUFFIX_KEY.
 */
package com.draverel.utils

import com.draverel.CodeBaseConfig

class ServerURLConstants {
    companion object {

        /**
         * Starts as CodeBaseConfig.domainName when the companion is first loaded. Because it is a
         * var, reassigning it redirects all later URLs, since startUrl reads it on each access.
         */
        var currentDomainName: String = CodeBaseConfig.domainName

        val startUrl: String
            get() = "https://$currentDomainName"

        /**
         * suffix added to networking requests used to define the server's response language
         */
        var languageSuffix: String = ""
            get() {
                // An empty field means no suffix has been chosen yet, so the getter asks for the
                // initial language and keeps it in the field. Reading therefore has a side effect,
                // and if that call also returns an empty string, it is asked again on the next
                // read.
                if (field == "") {
                    field = HelperObjectsRepository.shared.getInitialLanguage()
                }
                return field
            }
            set(sfx: String) {

                field = sfx
                // commit() writes the preference synchronously before the setter returns. A value
                // filled in by the getter is not saved this way; only values passed through the
                // setter are. Setting an empty string stores it and makes the next read refill the
                // field from the initial language.
                CodeBaseConfig.preferences.edit().putString(SUFFIX_KEY, field).commit()
            }

        /**
         * the api url to append the languageSuffix to all networking
         * @return the api url with the language suffix appended to it
         */
        private val apiUrl: String
            get() = startUrl + mobilePrefix + languageSuffix

        /**
         * A const is inlined at compile time, so apiUrl can use it even though it is declared
         * later. Example: with suffix S, login reads startUrl + "/api/mobile/v1/" + S + "/login".
         */
        private const val mobilePrefix = "/api/mobile/v1/"

        val login: String
            get() = apiUrl + "/login"

        val registration: String
            get() = apiUrl + "/registration"

        val remind: String
            get() = apiUrl + "/login/remind"

        val resend: String
            get() = apiUrl + "/login/activate"

        val passwordChange: String
            get() = apiUrl + "/login/password"

        val socialAuth: String
            get() = apiUrl + "/login/social"

        val registrationFromSocial: String
            get() = apiUrl + "/registration/by-sn"

        val deepLink: String
            get() = apiUrl + "/link"

        val photo: String
            get() = apiUrl + "/photo"

        val photoMulti: String
            get() = apiUrl + "/photo/multi"

        val setAvatar: String
            get() = apiUrl + "/photo/set-avatar"

        val options: String
            get() = apiUrl + "/options"

        val install: String
            get() = apiUrl + "/options/on-install"

        val reportReasons: String
            get() = apiUrl + "/options/reportreasons"

        val languages: String
            get() = apiUrl + "/options/lang"

        val powersGet: String
            get() = apiUrl + "/powers/get-powers"

        val profile: String
            get() = apiUrl + "/profile"

        val introProfile: String
            get() = apiUrl + "/options/invite-profile"

        val getStatus: String
            get() = apiUrl + "/profile/status"

        val getCounters: String
            get() = apiUrl + "/profile/counters"

        val profileSettings: String
            get() = apiUrl + "/profile-settings"

        val notification: String
            get() = apiUrl + "/profile-settings/push"

        val nearby: String
            get() = apiUrl + "/nearby"

        val hotlist: String
            get() = apiUrl + "/hotlist"

        val hotlistMe: String
            get() = apiUrl + "/hotlist/who-add-me"

        val visitors: String
            get() = apiUrl + "/visitor"

        val newMembers: String
            get() = apiUrl + "/new-members"

        val likedMe: String
            get() = apiUrl + "/perfectmatch/who-like-me"

        val perfectMatch: String
            get() = apiUrl + "/perfectmatch"

        val perfectMatchGameStack: String
            get() = apiUrl + "/perfectmatch/get-stack"

        val matches: String
            get() = apiUrl + "/perfectmatch/match"

        val conversationList: String
            get() = apiUrl + "/message/conversation"

        val systemMessages: String
            get() = apiUrl + "/message/system"

        val message: String
            get() = apiUrl + "/message"

        val payment: String
            get() = apiUrl + "/payment"

        val googlePaymentValidate: String
            get() = apiUrl + "/payment/purchase"

        val huaweiPaymentValidate: String
            get() = apiUrl + "/huawei-payment/purchase"

        val transactionId: String
            get() = apiUrl + "/payment/central-payment-id"

        val report: String
            get() = apiUrl + "/profile/report"

        val block: String
            get() = apiUrl + "/profile/block"

        val language: String
            get() = apiUrl + "/profile/language"

        val paymentLink: String
            get() = apiUrl + "/payment/link"

        val supportLink: String
            get() = apiUrl + "/support"

        val requestDescription: String
            get() = apiUrl + "/profile/request-description"

        val geoCode: String
            get() = apiUrl + "/options/geo-code"

        val checkName: String
            get() = apiUrl + "/profile/check-name"

        val powersActivate: String
            get() = apiUrl + "/powers"

        val powersUnlock: String
            get() = apiUrl + "/powers/unlock"

        val updateUser: String
            get() = apiUrl + "/profile/update-property"

        /**
         * Ends with the query key and an empty value, so callers must append the country code to
         * complete the URL.
         */
        val countryOptions: String
            get() = apiUrl + "/options/properties?country="

    }


}
