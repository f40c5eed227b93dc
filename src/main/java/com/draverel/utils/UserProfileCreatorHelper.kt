/*
 * Builds up a profile as an in-memory map of field values and saves it as JSON in shared
 * preferences, next to a separately saved picture URL; both preference keys end with the current
 * user's profileID. initiate must run first, because it creates the lateinit map, restores any
 * saved JSON and applies the user's gender values. addValues, setProperties and setInterests write
 * the whole map back after changing it. The getters turn stored values back into list positions or
 * strings for display, converting Double values to Int before comparing ids, since Gson decodes
 * JSON numbers as Double.
 */
package com.draverel.utils

import com.draverel.CodeBaseConfig
import com.draverel.models.Option
import com.draverel.repository.UserRepository
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

class UserProfileCreatorHelper {

    companion object {
        /**
         * Single instance used by every caller, so the profile state is shared between them.
         */
        val shared = UserProfileCreatorHelper()
    }

    /**
     * Reading this before initiate throws UninitializedPropertyAccessException.
     */
    private lateinit var profileObject: HashMap<String, Any>
    private var profilePictureUrl = ""

    var countryIndex = -1

    /**
     * Stored values replace the fresh map, and gender and genderSearch are applied afterwards so
     * they override them; setKeyValue does not save, so these persist only on the next addValues,
     * setProperties or setInterests.
     */
    fun initiate() {
        profileObject = HashMap()
        // Replaces the empty map only when non-empty JSON is saved, so a first run starts from the
        // empty HashMap.
        loadObjectFromPreferences()
        loadProfileLink()

        // These values are stored as Int, whereas values reloaded from JSON come back as Double.
        UserRepository.shared.currentUser?.profile?.genderId?.let { setKeyValue("gender", it.toInt()) }
        UserRepository.shared.currentUser?.profile?.searchID?.let { setKeyValue("genderSearch", it.toInt()) }
    }

    fun setProfilePictureUrl(url: String) {
        profilePictureUrl = url
        // Saved at once, unlike the profile map, which is saved only by its mutators.
        saveProfileLink()
    }

    fun getProfilePictureUrl(): String {
        return profilePictureUrl
    }

    fun setKeyValue(key: String, value: Any) {
        profileObject[key] = value;
    }

    fun addValues(jsonObject: HashMap<String, Any>) {
        // Keys already present are overwritten by the incoming values before the whole map is
        // saved.
        profileObject.putAll(jsonObject)
        saveObjectToPreferences()
    }

    fun setProperties(properties: LinkedTreeMap<String, Any>) {
        // An existing details map is merged in place, with same-named keys overwritten; otherwise
        // the caller's own map object is stored, so later changes to it show up here.
        if (profileObject.containsKey("details")) {
            val details = profileObject["details"] as LinkedTreeMap<String, Any>
            details.putAll(properties)
        } else {
            profileObject["details"] = properties
        }
        saveObjectToPreferences()
    }

    fun setInterests(property: Int, values: List<String>) {
        // A missing details map or properties list, or the wrong type for either, ends up in the
        // catch and nothing is saved. Entries are only appended, so a repeated categoryId adds a
        // second entry, and lookups find the first one.
        try {
            val details = profileObject["details"] as LinkedTreeMap<String, Any>
            val properties = details["properties"] as ArrayList<LinkedTreeMap<String, Any>>
            properties.add(LinkedTreeMap<String, Any>().apply {
                put("value", values)
                put("categoryId", property.toString())
            })
            saveObjectToPreferences()
        } catch (ex: Exception) {
        }
    }

    fun getProfileObject(): HashMap<String, Any> {
        // Returns the live map, so a caller's edits change the state here without being saved.
        return profileObject
    }

    private fun loadObjectFromPreferences() {
        val gson = Gson()
        // With no current user, the template puts "null" at the end of the key.
        val json = CodeBaseConfig.preferences.getString("profileObject${UserRepository.shared.currentUser?.profileID}", "")
        if (json?.isNotEmpty() == true)
            // Gson decodes JSON numbers as Double, nested objects as LinkedTreeMap and arrays as
            // ArrayList, which is why the casts elsewhere expect these types.
            profileObject = gson.fromJson(json, HashMap::class.java) as HashMap<String, Any>
    }

    private fun saveObjectToPreferences() {
        val prefsEditor = CodeBaseConfig.preferences.edit()
        val gson = Gson()
        val json = gson.toJson(profileObject)
        prefsEditor.putString("profileObject${UserRepository.shared.currentUser?.profileID}", json)
        // commit writes synchronously on the calling thread.
        prefsEditor.commit()
    }

    // MARK: Profile Picture Link

    private fun loadProfileLink() {
        profilePictureUrl = CodeBaseConfig.preferences.getString("profilePicture${UserRepository.shared.currentUser?.profileID}", "") ?: ""
    }

    private fun saveProfileLink() {
        val prefsEditor = CodeBaseConfig.preferences.edit()
        prefsEditor.putString("profilePicture${UserRepository.shared.currentUser?.profileID}", profilePictureUrl)
        prefsEditor.commit()
    }

    fun getSelectedCountryAreas(): ArrayList<Option>? {
        // Defaults to the first country's areas; an empty country list makes get(0) throw.
        var result = HelperObjectsRepository.shared.appOptions?.countryList?.get(0)?.areas

        if (profileObject.containsKey("country")) {
            // The stored country must be a Double, as it is after loading from JSON; appOptions
            // and countryList must not be null here.
            val selectedCountry = HelperObjectsRepository.shared.appOptions?.countryList!!.find { it.id == (profileObject["country"] as Double).toInt() }
            // Keep the first country's areas when the stored country is not in the list
            if (selectedCountry != null) result = selectedCountry.areas
        }

        return result
    }

    fun getSelectedItemFromList(values: List<Option>, key: String?): Int {
        if (profileObject.containsKey(key)) {
            // A Double is converted to Int before comparing with the option id; other types are
            // compared as they are. For example, a stored 3.0 matching the option with id 3 at
            // index 2 returns 2; a missing key or no match returns 0, the first option.
            values.find { it.id == if (profileObject[key]!!::class == Double::class) (profileObject[key] as Double).toInt() else profileObject[key] }?.let { option ->
                return values.indexOf(option)
            }
        }
        return 0
    }

    fun getSelectedItemFromListArea(values: List<Option>, key: String?): Int {
        if (profileObject.containsKey(key)) {
            // Same lookup as getSelectedItemFromList, but returns -1 when nothing matches, so
            // callers can tell that no area is selected.
            values.find { it.id == if (profileObject[key]!!::class == Double::class) (profileObject[key] as Double).toInt() else profileObject[key] } ?.let { option ->
                return values.indexOf(option)
            }
        }
        return -1
    }

    fun getSelectedPropertyFromList(values: List<Option>, categoryId: Int?): Int {
        var result = 0
        val details = profileObject["details"] as? LinkedTreeMap<String, Any> ?: return result

        if (details.containsKey("properties")) {
            val list = details["properties"] as List<LinkedTreeMap<String, Any>>
            // Takes the first property entry whose categoryId, turned into an Int if it is a
            // Double, equals the argument; its value must be numeric.
            list.find { (if (it["categoryId"]!!::class == Double::class) (it["categoryId"] as Double).toInt() else it["categoryId"]) == categoryId }?.let { item ->
                val value = (item["value"]!! as Number).toInt()
                values.find { it.id == value }?.let { option ->
                    return values.indexOf(option) + 1
                }
            }
        }
        return result
    }

    fun getDescriptionText(): String {
        // toString on a missing value gives "null", so it is mapped to an empty string; a stored
        // text "null" is also emptied.
        var description = (profileObject["details"] as? LinkedTreeMap<String, Any>)?.get("description").toString()
        if (description == "null") description = ""
        return description
    }

    fun getBirthdayText(): String {
        var birthday = profileObject["birthday"].toString()
        if (birthday == "null") birthday = ""
        return birthday
    }

    fun getCityText(): String {
        var city = profileObject["city"].toString()
        if (city == "null") city = ""
        return city
    }

    fun getMyGender(): Int {
        // Throws if gender is missing or not numeric.
        return (profileObject["gender"] as Number).toInt()
    }

}
