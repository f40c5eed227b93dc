/*
 * Gathers app-wide helpers around a little shared state: the preferences file, date formatting and
 * an adult-age check, keyboard control, builders that inflate labelled spinner, display and
 * interests views, logout navigation, and intents for support mail, FAQ pages and terms pages. The
 * lateinit preferences field must be set through createPrefs before anything reads it. The three
 * selector builders share one pattern: put a leading Option in front of the given values, bind a
 * CustomDropDownAdapter, post the first selection 10 ms later, and write the chosen Option id into
 * the spinner's tag for callers to read back. Which URLs and screens are used depends on
 * CodeBaseConfig.isNewRegistration.
 */
package com.galbeto.application.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.CodeBaseConfig
import com.draverel.dataSource.RegistrationDataSource
import com.draverel.models.Option
import com.draverel.models.OptionsModel
import com.draverel.models.PaymentSlide
import com.draverel.repository.UserRepository
import com.draverel.utils.FirebaseHelper
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.activities.LoginActivity
import com.galbeto.application.activities.MainActivity
import com.galbeto.application.activities.SplashActivity
import com.galbeto.application.activities.WebViewActivity
import com.galbeto.application.adapters.CustomDropDownAdapter
import com.galbeto.application.fragments.newUI.InterestsAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

// Assorted helper methods and shared state used across the app
class Methods {

    companion object {
        /**
         * Global mutable connectivity flag that starts as true; any code may read or change it.
         */
        var isConnected = true
        private const val prefString = "datingPrefs"
        /**
         * Reading this before createPrefs has run throws UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences

        /**
         * Opens the private "datingPrefs" file; calling it again just reassigns the same file to
         * the field.
         */
        fun createPrefs(ctx: Context) {
            preferences = ctx.getSharedPreferences(prefString, Context.MODE_PRIVATE)
        }

        /**
         * Group 1 captures the value of a src attribute in single or double quotes, with optional
         * spaces around '=': src = 'a.png' gives "a.png".
         */
        val messagePattern: Pattern =
            Pattern.compile("src\\s*=\\s*['\"]([^'\"]+)['\"]")
        /**
         * Matches one opening img tag from '<' up to the first '>', allowing quote or 's'
         * characters between '<' and "img".
         */
        val messageRegex = Regex("<[\"s]*img[^>]*>")

        /**
         * Resolves the drawable by name at runtime: imageName "Male" with isActive true looks up
         * "drawable/male_active", and with false "drawable/male_inactive".
         */
        fun getGenderBitmap(context: Context, imageName: String, isActive: Boolean): Bitmap {
            val resId = context.resources.getIdentifier(
                "drawable/${imageName.lowercase(Locale.getDefault())}${if(isActive) "_active" else "_inactive"}",
                null,
                context.packageName
            )
            return BitmapFactory.decodeResource(context.resources, resId)
        }

        /**
         * Rejects null-free empty input before running the platform email pattern, which must
         * match the whole string.
         */
        fun isValidEmail(emailString: String): Boolean {
            return !TextUtils.isEmpty(emailString) && Patterns.EMAIL_ADDRESS.matcher(emailString)
                .matches()
        }

        fun showKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the soft keyboard rather than only showing it, so calling this while it is
            // already visible can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        fun hideKeyboard(activity: Activity) {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a fresh View stands in so that getWindowToken is never
            // called on null.
            imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).getWindowToken(), 0)
        }

        /**
         * Locale.US keeps digits and separators fixed whatever the device locale; day 5 of month 3
         * in year 2001 gives "05/03/2001".
         */
        fun getStringFromDate(date: Date): String {
            return SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)
        }

        fun getStringFromDate(date: Date, format: String): String {
            return SimpleDateFormat(format, Locale.US).format(date)
        }

        /**
         * Same as the slash form but dot separated, e.g. "05.03.2001".
         */
        fun getFromDate(date: Date): String {
            return SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date)
        }

        /**
         * Builds a cutoff exactly 18 years before now, keeping month, day and time of day, and
         * returns true only when the birthday is strictly earlier. Because the cutoff keeps the
         * current time of day, a birthday at midnight on the same calendar day 18 years back
         * counts as old enough. If today is 29 February, the lenient calendar moves the cutoff to
         * 1 March of the earlier, non-leap year.
         */
        fun validateBirthday(birthday: Date): Boolean {
            val calendar: Calendar = GregorianCalendar.getInstance()
            calendar.set(
                GregorianCalendar.YEAR,
                calendar.get(GregorianCalendar.YEAR) - 18
            )

            val maxBirthDay = calendar.time

            return maxBirthDay.after(birthday)
        }

        /**
         * SimpleDateFormat.parse throws ParseException when the start of the text does not fit the
         * format, instead of returning null.
         */
        fun getDateFromString(str: String, format: String): Date? {
            return SimpleDateFormat(format, Locale.US).parse(str)
        }

        /**
         * Creates view for requested selector
         * @param context The context for inflate view
         * @param container root view for attach inflated view
         * @param name Name of the selector
         * @param values the list of properties for which adapter needs to be created
         * @param modelId id of the selector
         *
         */
        fun createSelectorView(
            context: Context?,
            container: ViewGroup?,
            name: String?,
            values: ArrayList<Option>?,
            modelId: Int
        ): View {
            // Inflated without attaching to container; the caller is expected to add the returned
            // view itself.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.picker_view, container, false)
            val validValues = ArrayList<Option>()
            // A blank Option sits at position 0, so spinner positions run one ahead of indexes in
            // values.
            validValues.add(Option())
            if (values != null) {
                validValues.addAll(values)
            }
            // Left null when context is null; the selection listener's adapter!! then throws on
            // the first selection.
            val adapter =
                context?.let { CustomDropDownAdapter(it, validValues) }
            // The root view carries modelId so a caller walking the form can tell which property
            // this picker edits.
            view.tag = modelId
            (view.findViewById(R.id.nameTextView) as TextView).text =
                Localizer.localize(name ?: "")
            val spinner: Spinner = view.findViewById(R.id.valuesSpinner) as Spinner
            spinner.adapter = adapter

            // The initial selection is posted 10 ms later, after the spinner has its adapter;
            // nothing is selected when values is null. The helper's result is used directly as a
            // spinner position.
            Handler().postDelayed({
                values?.let {
                    spinner.setSelection(
                        UserProfileCreatorHelper.shared.getSelectedPropertyFromList(
                            values,
                            modelId
                        )
                    )
                }
            }, 10)

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Records the position for the adapter's rendering and stores the chosen
                    // Option's id in spinner.tag; picking position 0 stores the blank Option's id.
                    adapter!!.selectedItem = position
                    spinner.tag = validValues[position].id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
            return view
        }

        /**
         * Creates view for requested selector
         * @param context The context for inflate view
         * @param container root view for attach inflated view
         * @param name Name of the selector
         * @param values the list of properties for which adapter needs to be created
         * @param modelId id of the selector
         * @param selectedIndex position selected in the spinner once the view is shown
         *
         */
        fun createSelectorView(
            context: Context?,
            container: ViewGroup?,
            name: String?,
            values: ArrayList<Option>?,
            modelId: Int,
            selectedIndex: Int
        ): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.picker_view, container, false)
            val validValues = ArrayList<Option>()
            validValues.add(Option())
            if (values != null) {
                validValues.addAll(values)
            }
            val adapter =
                context?.let { CustomDropDownAdapter(it, validValues) }
            view.tag = modelId
            (view.findViewById(R.id.nameTextView) as TextView).text =
                Localizer.localize(name ?: "")
            val spinner: Spinner = view.findViewById(R.id.valuesSpinner) as Spinner
            spinner.adapter = adapter

            // selectedIndex is a spinner position, so 0 means the blank leading entry and 1 the
            // first element of values.
            Handler().postDelayed({
                values?.let {
                    spinner.setSelection(selectedIndex)
                }
            }, 10)

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    spinner.tag = validValues[position].id
                    adapter!!.selectedItem = position
                    // Hides a checkMark image only when one exists inside the spinner's current
                    // views.
                    if (spinner.findViewById<ImageView>(R.id.checkMark) != null)
                    spinner.findViewById<ImageView>(R.id.checkMark).visibility = View.INVISIBLE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
            return view
        }

        /**
         * Creates view for requested selector
         * @param context The context for inflate view
         * @param container root view for attach inflated view
         * @param name Name of the selector
         * @param values the list of properties for which adapter needs to be created
         * @param modelId id of the selector
         * @param selectedIndex position selected in the spinner once the view is shown
         * @param shouldShowVipOverlay shows the VIP overlay instead of selecting any option but the first
         * @param firstOptionName name of the first option
         *
         */
        fun createHorizontalSelectorView(
            context: Context?,
            container: ViewGroup?,
            name: String?,
            values: ArrayList<Option>?,
            modelId: Int,
            selectedIndex: Int,
            shouldShowVipOverlay: Boolean = false,
            firstOptionName: String,
        ): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.picker_view_horizontal, container, false)
            val validValues = ArrayList<Option>()
            // The leading entry gets id -11 and firstOptionName, so choosing it writes -11 into
            // spinner.tag.
            validValues.add(Option().apply {
                id = -11
                this.name = firstOptionName
            })
            if (values != null) {
                validValues.addAll(values)
            }
            val adapter =
                context?.let { CustomDropDownAdapter(it, validValues) }
            adapter?.isFirstGray = false
            view.tag = modelId
            (view.findViewById(R.id.nameTextView) as TextView).text =
                Localizer.localize(name ?: "")
            val spinner: Spinner = view.findViewById(R.id.valuesSpinner) as Spinner
            spinner.adapter = adapter

            Handler().postDelayed({
                values?.let {
                    spinner.setSelection(selectedIndex)
                }
            }, 10)

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // With the overlay flag on, any choice except the first is pushed back to
                    // position 0 and the VIP overlay is shown. The tag line below still runs for
                    // the rejected position; the re-selection of position 0 then calls this
                    // listener again through the else branch, storing -11.
                    if (shouldShowVipOverlay && position != 0) {
                        spinner.setSelection(0)
                        VIPOverlayHelper(context!!, VIPOverlayHelper.OverlayType.SEARCH).create().show()
                    } else {
                        adapter!!.selectedItem = position
                        // A null item view returns early, so spinner.tag is not updated for this
                        // call.
                        if (view == null) return
                        spinner.findViewById<ImageView>(R.id.checkMark).visibility = View.INVISIBLE
                    }
                    spinner.tag = validValues[position].id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
            return view
        }

        /**
         * Creates view which displays String value
         * @param context The context for inflate view
         * @param container root view for attach inflated view
         * @param name String value which is localized and displayed in nameTextView when field_name is empty
         * @param field_name String value which is displayed in nameTextView when not empty
         * @param value String value which need to be displayed in valueTextView
         */

        fun createDisplayView(context: Context, container: ViewGroup?, name:String?, field_name:String?, value: String?): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.display_view, container, false)
            // Only an exactly empty field_name falls back to the localized name; a null field_name
            // takes the else branch and leaves the label with null text.
            if (field_name == ""){
                (view.findViewById(R.id.nameTextView) as TextView).text =
                    Localizer.localize(name ?: "")
            }else {
                (view.findViewById(R.id.nameTextView) as TextView).text = field_name
            }
            (view.findViewById(R.id.valueTextView) as TextView).text = value
            return view
        }

        /**
         * Builds a read-only interests block: the add button is hidden, and the tag holds the
         * interests property id used by registration code to find this view.
         */
        fun createInterestsView(context: Context, container: ViewGroup?, prop: OptionsModel.Property, selectedValues: List<Int>, intersectedValues: List<Int>): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_interests, container, false)

            (view.findViewById(R.id.interests_header_tv) as TextView).text = prop.name
            (view.findViewById(R.id.add_item_button) as TextView).visibility = View.GONE
            view.tag = RegistrationDataSource.getInterestsID()
            (view.findViewById(R.id.recycler) as RecyclerView).layoutManager = InterestsAdapter.prepareManager(context)

            // Both filters keep the order of prop.options, not of the id lists, and any id absent
            // from options is dropped.
            val originalInterests = prop.options?.toList() ?: listOf()
            // adds selected interests
            val interests = originalInterests.filter { selectedValues.contains(it.id) }
            // adds intersected interests
            val status = originalInterests.filter { intersectedValues.contains(it.id) }

            (view.findViewById(R.id.recycler) as RecyclerView).adapter = InterestsAdapter(ArrayList(interests), ArrayList(status), context, false)

            return view
        }

        fun logout(context: Context) {
            logout(context, false)
        }

        fun logout(context: Context, shouldOpenLogin: Boolean) {
            // The user session is cleared through UserRepository before the next screen is chosen
            // and started.
            UserRepository.shared.logout()
            // Order matters: an explicit request for login wins, then the new-registration flow
            // goes to the splash screen, else to the main screen.
            val intent = when {
                shouldOpenLogin -> {
                    Intent(context, LoginActivity::class.java)
                }
                CodeBaseConfig.isNewRegistration -> {
                    Intent(context, SplashActivity::class.java)
                }
                else -> {
                    Intent(context, MainActivity::class.java)
                }
            }
            // CLEAR_TASK with NEW_TASK starts the target in a fresh task with earlier activities
            // removed, so Back cannot return to logged-in screens; NEW_TASK also allows starting
            // from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Fills the photo count and maximum into the localized template, then splits on '|'. With
         * "a %profile_photo_count%|b" and currentPhoto 3 the parts are "a 3" and "b", and "b" is
         * used; with currentPhoto 1, or no '|', the first part is used. The result always has two
         * entries: the profile label, then this text.
         */
        fun createProfileSpinnerArray(currentPhoto: Int, maxPhoto: Int): Array<String> {
            val profileTypeString = Localizer.localize(Localizer.LocalizationKey.member_form_upload_title_profile)
                .replace("%profile_photo_count%", currentPhoto.toString())
                .replace("%profile_photo_max%", maxPhoto.toString())
                .split("|")
            return arrayOf(
                Localizer.localize(Localizer.LocalizationKey.member_base_profile_profile),
                if (currentPhoto > 1 && profileTypeString.size > 1) profileTypeString[1] else profileTypeString[0]
            )
        }


        /**
         * Subject and an empty body are percent-encoded into the mailto query; the chooser lets
         * the user pick a mail app and has an empty title.
         */
        fun openWriteEmail(activity: Activity, subject: String) {
            var intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(
                "mailto:" + Uri.encode("support@mail.example") + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(""))
            activity.startActivity(Intent.createChooser(intent, ""))
        }

        /**
         * Opens the help home page in an external viewer. The subdomain comes from
         * CodeBaseConfig.supportPrefix in the new-registration flow, otherwise from a fixed
         * literal, and the language path segment comes from FirebaseHelper.
         */
        fun prepareWebFAQIntent(): Intent {
            val portal = if (CodeBaseConfig.isNewRegistration) webPrefix() else "YOUR_PORTAL" // new registration
            val url = "https://$portal.freshdesk.com/${FirebaseHelper.shared.getFAQLanguageCode()}/support/home"
            return Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        private fun webPrefix(): String {
            return CodeBaseConfig.supportPrefix
        }

        /**
         * Same host and language choice as the FAQ intent, but it points at one fixed solutions
         * folder.
         */
        fun prepareWebPredefinedMessageIntent(): Intent {
            val portal = if (CodeBaseConfig.isNewRegistration) webPrefix() else "YOUR_PORTAL" // new registration
            val url = "https://$portal.freshdesk.com/${FirebaseHelper.shared.getFAQLanguageCode()}/support/solutions/folders/150000024880"
            return Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        fun prepareTermsAndPrivacyWebIntent(context: Context?, sublink: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            val url = if (CodeBaseConfig.isNewRegistration) {
                val portal =
                    "https://${webPrefix()}.com/$sublink/index.${FirebaseHelper.shared.getTrimmedLanguageCode()}.html" // new registration
                portal
            }
            else {
                "${ServerURLConstants.startUrl}/$sublink"
            }
            ServerURLConstants.startUrl
            intent.putExtra("url", url)
            return intent
        }

        /**
         * Builds five slides in a fixed order, numbered 1, 2, 3, 5 and 6; each slide pairs the
         * header key, description key and drawable that carry the same number.
         */
        fun initVIPBenefitsSlides(): ArrayList<PaymentSlide> {
            val slides = ArrayList<PaymentSlide>()
            slides.add(PaymentSlide().createSlide(
                Localizer.localize(Localizer.LocalizationKey.payment_header_1),
                Localizer.localize(Localizer.LocalizationKey.payment_description_1),
                R.drawable.slide_1
            ))
            slides.add(PaymentSlide().createSlide(
                Localizer.localize(Localizer.LocalizationKey.payment_header_2),
                Localizer.localize(Localizer.LocalizationKey.payment_description_2),
                R.drawable.slide_2
            ))
            slides.add(PaymentSlide().createSlide(
                Localizer.localize(Localizer.LocalizationKey.payment_header_3),
                Localizer.localize(Localizer.LocalizationKey.payment_description_3),
                R.drawable.slide_3
            ))
            slides.add(PaymentSlide().createSlide(
                Localizer.localize(Localizer.LocalizationKey.payment_header_5),
                Localizer.localize(Localizer.LocalizationKey.payment_description_5),
                R.drawable.slide_5
            ))
            slides.add(PaymentSlide().createSlide(
                Localizer.localize(Localizer.LocalizationKey.payment_header_6),
                Localizer.localize(Localizer.LocalizationKey.payment_description_6),
                R.drawable.slide_6
            ))
            return slides
        }
    }
}
