/*
 * Holds the options response as parsed by Gson. The JSON "data" object becomes OptionsWrapper, and
 * its options and hash are exposed again as read-only properties. Options carries lists of
 * genders, countries, languages and profile properties, along with limits and flags. Many fields
 * have private setters, which Gson bypasses because it fills fields by reflection. A few getters
 * read shared values from HelperObjectsRepository instead of the parsed data.
 */
package com.draverel.models

import com.draverel.utils.HelperObjectsRepository
import com.google.gson.annotations.SerializedName

class OptionsModel : BaseResponseModel() {
	@SerializedName("data")
	private val optionsWrapper: OptionsWrapper? = null

	/**
	 * Null when the response has no data object; hash below follows the same rule.
	 */
	val options: Options?
		get() = optionsWrapper?.options

	val hash: String?
		get() = optionsWrapper?.hash

	class OptionsWrapper {
		var options: Options? = null
			private set
		val hash: String = ""
	}

	class Options {
		private var genders: ArrayList<Option>? = null

		val genderList: ArrayList<Option>?
			get() = genders

		/**
		 * Starts as an empty list, so when the countries key is absent countryList is empty rather
		 * than null.
		 */
		private val countries = arrayListOf<Country>()

		val countryList: ArrayList<Country>
			get() = countries

		var filterAgeOptions: ArrayList<Option>? = null
			private set

		var filterPhotoOptions: ArrayList<Option>? = null
			private set

		@SerializedName("langList")
		val languages = arrayListOf<Language>()
		/**
		 * Built on each read by mapping every language to its code, keeping list order; for
		 * example, two languages give a two-element list.
		 */
		val languageCodes: List<String>
			get() = languages.map { it.code }

		/**
		 * Reads the shared repository rather than the parsed properties field, so the two can
		 * differ.
		 */
		val propertiesData: List<Property>?
			get() = HelperObjectsRepository.shared.profileProperties

		@SerializedName("profileProperties")
		var properties: List<Property>? = null
			private set

		var singlePaymentTypes: List<String>? = null
			private set

		var subscriptionTypes: List<String>? = null
			private set

		var hash: String = ""
		@SerializedName("isCoinEnabled")
		var isCoinsEnabled: Boolean = false
			private set
		var logo: String? = null
			private set
		var name: String? = null
			private set
		var url: String? = null
			private set
		private var title: String? = null
		var isCityDating: Boolean = false
		var updatePriority: Int = 0
		private var niche: String? = null
		/**
		 * Defaults to -1 when the key is absent; the Int? type still allows an explicit null.
		 */
		var interests_prop_id: Int? = -1
		private var maxPhotosCount: Int = 0

		val maxPhotoCount: Int
			get() = maxPhotosCount
		var reportReasons: ArrayList<ReportReason>? = null
			private set
		var covidPromoEnabled: Boolean = true
		var minAge: Int = 18
		var maxAge: Int = 99
		var permissions: List<Permission>? = null
			private set

		@SerializedName("maxFileUploadSize")
		private var maxFileSize: Int = 0
		private var timezoneOffset: Int = 0
		private var fsk: String? = null
		var centralConfig: CentralConfig? = null
			private set

		/**
		 * index is a position in countries, not a country id; an index outside 0 until
		 * countries.size throws IndexOutOfBoundsException.
		 */
		fun getCountryAreasForCountryIndex(index: Int): ArrayList<Option> = countries[index].areas
	}

	class Property {
		var id: Int = 0
			private set
		var name: String? = null
			private set
		private var type: FieldType? = null
		var options: ArrayList<Option>? = null
			private set
		@SerializedName("displayInRegpage")
		var registrationDisplay: Boolean = false
			private set
		@SerializedName("displayInNearby")
		var nearbyDisplay: Boolean = false
			private set

		/**
		 * Comes from the shared repository, not from this property's parsed options.
		 */
		val newOptions: ArrayList<Option>?
			get() = HelperObjectsRepository.shared.appValues

		// Prepends a default option unless one with id -11 is already present
		val optionsWithNone: ArrayList<Option>
			get() {
				// When options is null, a new list is built and returned without being stored;
				// otherwise the default option is inserted at position 0 of the same list that
				// options holds.
				val options = this.options ?: arrayListOf()
				if (!options.any { it.id == -11 }) {
					val option = Option()
					options.add(0, option)
				}
				return options
			}
	}

	/**
	 * SerializedName maps the upper-case JSON strings, such as "MULTISELECT", to these constants.
	 */
	enum class FieldType {
		@SerializedName("SELECT")
		Select,
		@SerializedName("MULTISELECT")
		Multiselect,
		@SerializedName("VALUE")
		Value
	}

	class CentralConfig {
		private var secure_key: String? = null
		private var payment_url: String? = null
		private val member_central_project_id: Int = 0
		private var member_domain_id: Int = 0
		var discount: String? = null
			private set
		private val discounts: String? = null
		/**
		 * Converts the numeric project id to text; for example, an absent value stays 0 and gives
		 * "0".
		 */
		val projectId: String
			get() = member_central_project_id.toString()
		val paymentUrl: String?
			get() = payment_url
		val secureKey: String?
			get() = secure_key
	}

	class Country : Option() {
		val areas = arrayListOf<Option>()
		val code: String = ""

		/**
		 * Maps the numeric country id to a two-letter code; 39 and 45 both give "br", and any
		 * unlisted id, such as 5, gives an empty string.
		 */
		val countryCode: String
			get() = when (id) {
				1 -> "cz"
				2 -> "de"
				3 -> "ro"
				4 -> "sk"
				6 -> "at"
				8 -> "pl"
				10 -> "hr"
				12 -> "rs"
				14 -> "us"
				16 -> "ph"
				18 -> "gb"
				19 -> "ru"
				21 -> "es"
				23 -> "it"
				25 -> "pt"
				27 -> "fr"
				29 -> "ch"
				31 -> "ao"
				33 -> "cm"
				39, 45 -> "br"
				41 -> "mx"
				43 -> "ar"
				47 -> "cl"
				55 -> "sg"
				57 -> "ie"
				59 -> "pe"
				61 -> "co"
				63 -> "ec"
				65 -> "by"
				67 -> "kz"
				else -> ""
			}

		/**
		 * True only for another Country with the same id; null or any other type gives false,
		 * because the elvis fallback false never equals an Int id.
		 */
		override fun equals(other: Any?): Boolean = id == (other as? Country)?.id ?: false
	}

	class Permission {
		var role: UserResponseModel.Role? = null
			private set
		private var privilages: List<String>? = null

		val privileges: List<String>?
			get() = privilages
	}
}
