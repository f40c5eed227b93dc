/*
 * Lets the user type a city, looks up city predictions from the Places autocomplete API for the
 * caller's country, and returns the chosen name as the activity result. Each text change starts a
 * coroutine running findCity, which posts the prediction list to the adapter on the UI thread.
 * Tapping a row sets currentCity and the adapter's selection, and setupSaveButton reads that
 * selection and the field text to decide whether saving is allowed. The save button returns the
 * part of currentCity before its first comma under the "city" extra.
 */
package com.galbeto.application.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.decodeFromBase64String
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityCityPickerBinding
import com.galbeto.application.databinding.CellOptionItemBinding
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.textfield.TextInputLayout
import com.pawegio.kandroid.KTextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Locale

class CityPickerActivity : BaseActivity() {
	/**
	 * Starts as the caller's city and is replaced by the full prediction text of the tapped row.
	 */
	private var currentCity : String = ""
    private lateinit var  countryCode: String
	/**
	 * One session token is shared by every autocomplete request made from this screen.
	 */
	private val token = AutocompleteSessionToken.newInstance()
	private lateinit var placesClient: PlacesClient
	/**
	 * Stored Base64-encoded and decoded only when passed to Places.initialize.
	 */
	private val base64Key = "QUl6YVN5Q2pTVF95dW56Si1IUFJQSkEzZ0lXMXRMVEVvRDFOaHFR"
    private lateinit var binding: ActivityCityPickerBinding
	private lateinit var adapter: CityItemAdapter
	private var searchJob: Job? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        binding = ActivityCityPickerBinding.inflate(layoutInflater)
		setContentView(binding.root)
		adapter = CityItemAdapter(this)
        // Also used unchanged as the country restriction in findCity.
        countryCode = intent.getStringExtra(CountryCodeExtra) ?: "ru_Ru"
        currentCity = intent.getStringExtra(CurrentCityExtra) ?: ""
		// Language used for the returned place names
		val languageCode = when (countryCode) {
			"ar" ->  "es"
			"br" ->  "pt"
			"cz" ->  "cs"
			else -> {countryCode}
		}
		if (currentCity.isNotEmpty()) {
			binding.cityEdit.setText(currentCity)
		}
		// Places must be initialized before createClient on the next line can build a client.
		Places.initialize(applicationContext, base64Key.decodeFromBase64String(), Locale(languageCode))
		placesClient = Places.createClient(this)
		binding.cityChooser.adapter = adapter
		binding.cityChooser.setOnItemClickListener{parent, view, position, id ->
			adapter.selectedIndex = position
			currentCity = adapter.getItem(position)
			runOnUiThread { setupSaveButton() }
			// Redraws the list so only the tapped row shows a check.
			adapter.notifyDataSetChanged()
		}

		binding.cityEdit.addTextChangedListener(KTextWatcher().apply {
			onTextChanged { newText, start, before, count ->
				runOnUiThread {setupSaveButton()}
				val text = newText.toString()
				// Searches start at two characters. Each change cancels the previous request and
				// launches its own on the IO dispatcher.
				if (text.length > 1) {
					searchJob?.cancel()
					// Each search gets its own scope, so onDestroy can cancel only the job held
					// here.
					searchJob = CoroutineScope(Dispatchers.IO).launch {
						try {
							findCity(text)
						} catch (error : Exception) {error.printStackTrace()}
					}
				}
			}
		})

		binding.backbtn.setOnClickListener {
			onBackPressed()
		}

		binding.saveBtn.text = Localizer.localize(Localizer.LocalizationKey.save)
		binding.saveBtn.setOnClickListener {
            val output = Intent()
			if (binding.cityEdit.text.toString().isNotEmpty()) {
				// Uses the selected prediction, not the typed text; for example, "Paris, France"
				// is returned as "Paris".
				output.putExtra("city", currentCity.split(",")[0])
			} else {
				output.putExtra("city", "")
			}
			setResult(Activity.RESULT_OK, output)
			finish()
		}
		binding.inputBlock.hint =  Localizer.localize(Localizer.LocalizationKey.member_form_profile_edit_city)
		binding.inputBlock.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
		binding.inputBlock.setBoxCornerRadii(5f,5f,5f,5f)
		setupSaveButton()
	}

	override fun onDestroy() {
		searchJob?.cancel()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)
	}

	/**
	 * A selectedIndex of -1 means no row is selected, which setupSaveButton reads as nothing
	 * chosen.
	 */
	private class CityItemAdapter(context: Context, private var list: List<String> = listOf(), var selectedIndex : Int = -1) : BaseAdapter() {
		private val mInflater : LayoutInflater = LayoutInflater.from(context)

		fun updateListAndSelected(list: List<String>, index: Int) {
			this.list = list
			this.selectedIndex = index
			notifyDataSetChanged()
		}

		override fun getCount(): Int {
			return list.count()
		}

		override fun getItem(position: Int): String {
			return list[position]
		}

		override fun getItemId(position: Int): Long {
			return position.toLong()
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			// A fresh cell is inflated on every call rather than reusing convertView.
			val cell = CellOptionItemBinding.inflate(mInflater)
			cell.itemName.text = list[position]
			cell.itemCheck.isChecked = (selectedIndex == position)
			return cell.root
		}
	}


	suspend fun findCity(cityStartLettersQuery: String) {

		val request =
			FindAutocompletePredictionsRequest.builder()
				.setTypeFilter(TypeFilter.CITIES)
				.setSessionToken(token)
				.setCountry(countryCode)
				.setQuery(cityStartLettersQuery)
				.build()

		placesClient.findAutocompletePredictions(request)
		val result = placesClient.findAutocompletePredictions(request).await()
		val newList = result.autocompletePredictions.map { it.getFullText(null).toString() }
		// Captured here so the UI-thread block can drop results from a search that a newer
		// keystroke cancelled while it was awaiting.
		val job = currentCoroutineContext()[Job]
		runOnUiThread {
			if (job?.isCancelled == true) return@runOnUiThread
			// indexOf gives -1 when currentCity is not among the new predictions, which clears the
			// selection.
			val selectedIndex = newList.indexOf(currentCity)
			adapter.updateListAndSelected(newList, selectedIndex)
		}
	}

	private fun setupSaveButton(){
		// Saving is allowed for a selected city or an empty field
		binding.saveBtn.isEnabled = adapter.selectedIndex > -1 || binding.cityEdit.text?.isEmpty() == true
		val color = if (binding.saveBtn.isEnabled) {
			// getColor with a theme needs API 23, so older versions use fixed colours instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				resources.getColor(R.color.white, theme)
			} else {
				Color.WHITE
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				resources.getColor(R.color.black, theme)
			} else {
				Color.BLACK
			}
		}
		binding.saveBtn.setTextColor(color)
	}

}
