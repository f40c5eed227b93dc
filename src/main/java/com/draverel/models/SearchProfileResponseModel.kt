/*
 * getProfiles returns the wrapper's own list, not a copy, so callers' changes show through.
 */
package com.draverel.models

class SearchProfileResponseModel : BaseResponseModel() {
    private val data = SearchProfilesWrapper()

    class SearchProfilesWrapper {
        val profiles = ArrayList<SearchProfile>()
    }

    fun getProfiles(): ArrayList<SearchProfile> {
        return data.profiles
    }
}
