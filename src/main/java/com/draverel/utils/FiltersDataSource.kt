/*
 * Holds the search-filter state behind a filter screen as one shared instance. At creation it
 * copies the current user's filter into a live `filter` and a `default` snapshot, and keeps the
 * sort order separately as a string. `filterList` builds the screen rows from fixed types plus
 * displayed profile properties, and uses `getValue`, `getValuesList` and `getName` to resolve each
 * row's current option, choices and label. The save methods change `filter` only when the new
 * value differs and then set `needToUpdateList`. `clearFilters` restores the snapshot, and
 * `updateUser` re-reads the user after a change; every write goes through the nullable `filter`,
 * so with no filter it is skipped.
 */
package com.draverel.utils

import com.draverel.models.GeoLocationModel
import com.draverel.models.Option
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository

class FiltersDataSource {

    // Static

    companion object {
        /**
         * Created on first access, so `init` reads whichever user is current at that moment; later
         * user changes reach it only through `updateUser`.
         */
        val shared = FiltersDataSource()
    }

    // Stored Properties

    var needToUpdateList: Boolean = false
    /**
     * Order of the fixed rows at the top of `filterList`; PROPERTY and INTEREST rows depend on
     * loaded properties and are added after these.
     */
    private val stored: List<FilterType> = listOf(FilterType.SORT, FilterType.AGE, FilterType.PHOTOS, FilterType.REGION, FilterType.CITY)
    /**
     * Live filter edited by the save methods; null when there is no current user or filter, which
     * turns every write below into a no-op.
     */
    var filter: UserResponseModel.Filter? = null
    var default: UserResponseModel.Filter = UserResponseModel.Filter()
    /**
     * Stored as a `FilterSortType.value` string, not inside `filter`, and reset to "photo" by
     * `clearFilters`.
     */
    var sortOrder: String = FilterSortType.PHOTO.value

    // Filter List

    fun filterList(): List<FilterModel> {
        val list = arrayListOf<FilterModel>()
        // Each fixed type gets its localized label and current option name; for CITY the value is
        // the city text itself, because `getValue` wraps it in an Option.
        list.addAll(this.stored.map { FilterModel(it, getName(it), getValue(it)?.name) })
        val allProperties = HelperObjectsRepository.shared.profileProperties ?: listOf()
        // When app options are not loaded this is -1, and each displayed property is compared
        // against that.
        val interests = HelperObjectsRepository.shared.appOptions?.interests_prop_id ?: -1
        var interestsModel: FilterModel? = null
        allProperties.filter { it.nearbyDisplay }.forEach { prop ->
            if (prop.id == interests) {
                // The selected options are those whose id appears in `filter.interests`; with no
                // filter the list is empty.
                val values = prop.options?.toList()?.filter { this.filter?.interests?.contains(it.id) ?: false } ?: listOf()
                // The interests row is held back and appended after all property rows.
                interestsModel = FilterModel(FilterType.INTEREST, prop.name ?: "", null, prop.id, propertyValues = values)
            }
            else {
                // `propertyValueId` is -11 when the filter has no option chosen for this property.
                val model = FilterModel(FilterType.PROPERTY, prop.name ?: "", getValue(FilterType.PROPERTY, prop.id)?.name, prop.id, getValue(FilterType.PROPERTY, prop.id)?.id ?: -11)
                list.add(model)
            }
        }
        interestsModel?.let { list.add(it) }
        return list
    }

    // Lifecycle Methods

    init {
        this.filter = UserRepository.shared.currentUser?.filter
        // `default` is the snapshot `clearFilters` copies back; with no user filter it is an empty
        // Filter.
        this.default = this.filter?.copy() ?: UserResponseModel.Filter()
    }

    // Public Methods

    fun updateFilterValue(sortBy: String, genderValue: Int?, ageValue: Int?, photoValue: Int?, regionValue: Int?, cityValue: String, properties: ArrayList<HashMap<String, Int>>?, interests: List<Int> = listOf()){
        // Null arguments leave their fields unchanged, but city and interests are always
        // overwritten, so omitting `interests` clears them. Unlike the save methods, this does not
        // set `needToUpdateList`.
        sortOrder = sortBy
        genderValue?.let { this.filter?.gender = it }
        ageValue?.let { this.filter?.age = it }
        photoValue?.let { this.filter?.photo = it }
        regionValue?.let { this.filter?.region = it }
        properties?.let { this.filter?.properties = it }
        this.filter?.city = cityValue
        this.filter?.interests = interests
    }

    fun getValue(type: FilterType, propID: Int? = null): Option? {
        val user = UserRepository.shared.currentUser
        val profile = user?.profile
        val options = HelperObjectsRepository.shared.appOptions
        return when (type) {
            // An unknown sort string maps to CREATED.
            FilterType.SORT -> FilterSortType.findBy(this.sortOrder).toOption()
            FilterType.AGE -> options?.filterAgeOptions?.firstOrNull { it.id == this.filter?.age }
            FilterType.PHOTOS -> options?.filterPhotoOptions?.firstOrNull { it.id == this.filter?.photo }
            FilterType.REGION -> {
                // Regions are looked up inside the profile's country; with no profile country the
                // lookup uses -1.
                val country = CountryHelper.instance.findCountry(profile?.country ?: -1)
                country?.let { CountryHelper.instance.findArea(it, this.filter?.region ?: -1) }
            }
            FilterType.CITY -> {
                // The city is not matched against any list; its id is always -11.
                Option(-11, this.filter?.city ?: "")
            }

            FilterType.PROPERTY -> {
                // `first` throws when no loaded property has `propID`, so callers must pass an id
                // from `profileProperties`.
                val property = HelperObjectsRepository.shared.profileProperties?.first { it.id == propID }
                // Each stored property selection is a map with keys "categoryId" and "value".
                val propertyValue = this.filter?.properties?.firstOrNull { it["categoryId"] == property?.id }
                property?.options?.firstOrNull { it.id == propertyValue?.get("value") }
            }

            else -> null
        }
    }

    fun getValuesList(type: FilterType, propID: Int = 0): List<Option> {
        val user = UserRepository.shared.currentUser
        val profile = user?.profile
        val options = HelperObjectsRepository.shared.appOptions
        return when (type) {
            FilterType.SORT -> FilterSortType.toOptions()
            FilterType.AGE -> options?.filterAgeOptions ?: listOf()
            FilterType.PHOTOS -> options?.filterPhotoOptions ?: listOf()
            FilterType.REGION -> {
                val country = CountryHelper.instance.findCountry(profile?.country ?: -1)
                country?.areas ?: listOf()
            }

            FilterType.PROPERTY -> {
                // Choices come from `appOptions.propertiesData` including a none option, while
                // `getValue` reads `profileProperties`; `first` throws for an unknown id.
                options?.propertiesData?.first { it.id == propID }?.optionsWithNone ?: listOf()
            }

            else -> listOf()
        }
    }

    fun getName(type: FilterType, propID: Int = 0): String {
        val options = HelperObjectsRepository.shared.appOptions
        return when (type) {
            FilterType.SORT -> Localizer.localize(Localizer.LocalizationKey.member_form_search_search)
            FilterType.AGE -> Localizer.localize(Localizer.LocalizationKey.member_form_search_age)
            FilterType.PHOTOS -> Localizer.localize(Localizer.LocalizationKey.member_form_search_photo)
            FilterType.REGION -> Localizer.localize(Localizer.LocalizationKey.member_form_search_region)
            FilterType.CITY -> Localizer.localize(Localizer.LocalizationKey.member_form_search_city)
            // Same lookup as the PROPERTY values, so an unknown `propID` throws here too.
            FilterType.PROPERTY -> options?.propertiesData?.first { it.id == propID }?.name ?: ""

            else -> ""
        }
    }

    fun saveValue(type: FilterType, propID: Int = 0, value: Option) {
        val oldValue = getValue(type, propID)
        // Only an id change writes; for example, re-picking the current age option leaves the
        // state and the flag untouched.
        if (oldValue?.id != value.id) {
            when (type) {
                FilterType.SORT -> {
                    // The id is mapped back to a string; for example, 11111 gives "created", and
                    // an unknown id also gives "created".
                    sortOrder = FilterSortType.findBy(value.id).value
                }

                FilterType.AGE -> {
                    this.filter?.age = value.id
                }

                FilterType.PHOTOS -> {
                    this.filter?.photo = value.id
                }

                FilterType.REGION -> {
                    this.filter?.region = value.id
                }

                FilterType.PROPERTY -> {
                    // An existing entry for this category is updated in place instead of adding a
                    // second map.
                    val curValue = this.filter?.properties?.firstOrNull { it["categoryId"] == propID }
                    if (curValue != null) {
                        curValue["value"] = value.id
                    } else {
                        // The list is created on the first property selection.
                        if (this.filter?.properties == null) {
                            this.filter?.properties = arrayListOf()
                        }
                        this.filter?.properties?.add(hashMapOf("categoryId" to propID, "value" to value.id))
                    }
                }

                else -> {}
            }
            needToUpdateList = true
        }
    }

    fun saveInterests(interests: List<Int>){
        // Compared as sets through containment both ways, so [1,2] and [2,1] count as equal and
        // cause no update.
        if (!(this.filter?.interests ?: listOf()).containsAll(interests) || !interests.containsAll(this.filter?.interests ?: listOf())){
            this.filter?.interests = interests
            needToUpdateList = true
        }
    }

    fun saveCity(city: String){
        if (this.filter?.city != city) {
            this.filter?.city = city
            // A non-empty city sets the region to the first area of the profile country, or -11 if
            // there is none; clearing the city restores the profile's own area.
            if (city.isNotEmpty()) {
                val user = UserRepository.shared.currentUser
                val profile = user?.profile
                val country = CountryHelper.instance.findCountry(profile?.country ?: -1)
                val area = country?.areas?.firstOrNull()
                this.filter?.region = area?.id ?: -11
            }
            else {
                val user = UserRepository.shared.currentUser
                val profile = user?.profile
                this.filter?.region = profile?.area ?: -11
            }
            needToUpdateList = true
        }
    }

    fun validateAndSaveUserLocation(location: GeoLocationModel.GeoLocation): Boolean{
        val regionID = location.principalSubdivision?.id
        val regions = getValuesList(FilterType.REGION)
        val curRegion = getValue(FilterType.REGION)
        val valid = regions.firstOrNull { it.id == regionID }
        val city = location.city
        // Accepted only if the location's subdivision id is one of the profile country's areas and
        // the city is non-empty.
        return if (valid != null && !city.isNullOrEmpty()) {
            // Computed before the overwrite, and assigned rather than combined, so an earlier true
            // flag is set to false when region and city are unchanged.
            needToUpdateList = city != this.filter?.city || curRegion?.id != valid.id
            this.filter?.region = valid.id
            this.filter?.city = city
            true
        }
        else {
            false
        }
    }

    fun clearFilters() {
        // A fresh copy keeps `default` intact for the next clear; this does not set
        // `needToUpdateList`.
        this.filter = this.default.copy()
        this.sortOrder = FilterSortType.PHOTO.value
    }

    fun updateUser(){
        this.filter = UserRepository.shared.currentUser?.filter
        // With no user filter, `filter` becomes null while the previous `default` is kept.
        this.default = this.filter?.copy() ?: this.default
    }

    // FilterType Nested Enum

    enum class FilterType(val key: Int) {
        SORT(-100),
        AGE(-101),
        PHOTOS(-102),
        REGION(-103),
        CITY(-104),
        PROPERTY(-105),
        INTEREST(-106);
        companion object {
            /**
             * Any unmatched key, such as a property id, resolves to PROPERTY.
             */
            fun findByKey(key: Int): FilterType { return entries.firstOrNull { it.key == key } ?: PROPERTY }
        }
    }

    // FilterSortType Nested Enum

    enum class FilterSortType(val id: Int, val value: String, val localizationKey: Localizer.LocalizationKey) {
        CREATED(11111, "created", Localizer.LocalizationKey.member_base_search_sort_newest),
        PHOTO(11112, "photo", Localizer.LocalizationKey.member_base_search_sort_photo);

        fun toOption(): Option {
            return Option(this.id, Localizer.localize(this.localizationKey))
        }
        companion object {
            fun toOptions(): List<Option> { return entries.map { it.toOption() }}
            /**
             * Unknown values fall back to CREATED, although the initial sort order is PHOTO.
             */
            fun findBy(value: String): FilterSortType { return entries.firstOrNull { it.value == value } ?: CREATED}
            fun findBy(id: Int): FilterSortType { return entries.firstOrNull { it.id == id } ?: CREATED}
        }
    }

    // FilterModel Nested Data Class

    data class FilterModel(
        val type: FilterType,
        val localizedName: String,
        val localizedValue: String?,
        val propertyID : Int = -6,
        val propertyValueId: Int = -11,
        val propertyValues: List<Option> = listOf()
    )

}
