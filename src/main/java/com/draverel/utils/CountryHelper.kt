/*
 * Looks up countries and their areas by id in the app options held by HelperObjectsRepository,
 * returning empty lists or null when the options, the country or a match are missing.
 */
package com.draverel.utils

import com.draverel.models.Option
import com.draverel.models.OptionsModel

class CountryHelper {

    companion object {
        val instance = CountryHelper()
    }

    fun getAllCountries(): List<OptionsModel.Country> {
        val appOptions = HelperObjectsRepository.shared.appOptions
        return appOptions?.countryList ?: listOf()
    }

    fun allAreas(country: OptionsModel.Country?): List<Option> {
        return country?.areas ?: listOf()
    }

    fun findCountry(id: Int): OptionsModel.Country? {
        return getAllCountries().find { it.id == id }
    }

    fun findArea(country: OptionsModel.Country?, id: Int): Option? {
        return allAreas(country).find { it.id == id }
    }

    /**
     * Same area lookup as findArea, but it requires a non-null country.
     */
    fun findArreaOption(country: OptionsModel.Country, id: Int): Option? {
        return allAreas(country).find { it.id == id }
    }
}
