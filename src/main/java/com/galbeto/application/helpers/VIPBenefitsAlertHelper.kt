/*
 * Shows non-VIP users a full-screen dialog of VIP benefit slides, but only once enough days have
 * passed since a time stored in the default shared preferences. showBenefitsAlertIfNeeded checks
 * shouldShow and then calls showAlert. showAlert builds a horizontally paged slide list that a
 * coroutine scrolls on its own, that loops by appending the source slides again, and that marks
 * the current slide with six dot views. The lastPage, job, adapter and recycler fields are shared
 * by the dialog's listeners and helper methods. Closing the dialog or tapping its button calls
 * saveData, which stores the time that shouldShow reads on the next check.
 */
package com.galbeto.application.helpers

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.draverel.models.PaymentSlide
import com.draverel.repository.UserRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.activities.PaymentActivity
import com.galbeto.application.adapters.PaymentSlidesAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VIPBenefitsAlertHelper(val activity: Activity) {

    /**
     * Holds the two keys declared in VIPBenefitsAlertHelperKt: the timestamp and the flag for a
     * dialog already acted on.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * The auto-scroll coroutine; a touch down and the close button cancel it, and a touch up
     * starts a new one.
     */
    var job: Job? = null
    /**
     * Index of the slide the dots mark, always reduced modulo slideList.size; it persists between
     * shows of the dialog from the same helper.
     */
    var lastPage = 0
    lateinit var adapter: PaymentSlidesAdapter
    /**
     * The fixed source set of slides; it is copied into the adapter and appended again each time
     * the list nears its end.
     */
    var slideList = Methods.initVIPBenefitsSlides()
    lateinit var recycler: RecyclerView


    fun showBenefitsAlertIfNeeded() {
        if(shouldShow()){
            showAlert()
        }
    }

    /**
     * Page indicator dots, assigned in showAlert; setupDotsForPosition must not run before that,
     * or the lateinit access throws.
     */
    lateinit var point1: View
    lateinit var point2: View
    lateinit var point3: View
    lateinit var point4: View
    lateinit var point5: View
    lateinit var point6: View

    private fun showAlert(){

        val dialog = AlertDialog.Builder(activity,R.style.Theme_BenefitsDialog)
        val view = activity.layoutInflater.inflate(R.layout.alert_vip_benefits, null)

        point1 = view.findViewById(R.id.point1)
        point2 = view.findViewById(R.id.point2)
        point3 = view.findViewById(R.id.point3)
        point4 = view.findViewById(R.id.point4)
        point5 = view.findViewById(R.id.point5)
        point6 = view.findViewById(R.id.point6)
        // The sixth dot is hidden, yet position 5 still paints it orange.
        point6.visibility = View.GONE

        recycler = view.findViewById(R.id.slides_rv)

        val button = view.findViewById<TextView>(R.id.activate_vip)
        button.setLocalizedText(Localizer.LocalizationKey.overlay_continue)

        val label = view.findViewById<TextView>(R.id.top_label)
        label.setLocalizedText(Localizer.LocalizationKey.payment_title)

        // Paints the dots for the page remembered from an earlier show, or 0 on the first show;
        // the point views are assigned just above.
        setupDotsForPosition(lastPage)

        // The adapter gets its own copy rather than slideList itself, so slideList stays the fixed
        // set that is appended later.
        val slides = ArrayList<PaymentSlide>()
        slides.addAll(this.slideList)

        adapter = PaymentSlidesAdapter(slides)
        // Snaps the list to one full slide per fling, which keeps the offset divided by width
        // aligned to whole pages.
        val snapHelper = PagerSnapHelper()

        snapHelper.attachToRecyclerView(view.findViewById(R.id.slides_rv))

        view.findViewById<RecyclerView>(R.id.slides_rv).adapter = adapter
        view.findViewById<RecyclerView>(R.id.slides_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Integer division gives the page under the left edge; for example, offset 2160
                // over width 1080 gives index 2, and mid-scroll values round down.
                val index = recyclerView.computeHorizontalScrollOffset() / recyclerView.width
                // Maps a position in the repeated list back to a source slide; with 4 slides,
                // index 5 gives page 1. An empty slideList makes this division by zero throw.
                val newPage =  index % slideList.size
                if(newPage != lastPage){
                    lastPage = newPage
                    setupDotsForPosition(newPage)
                }
                // Append the slides again near the end so the list loops endlessly
                if (index + 2 >= adapter.slides.size) {
                    // With 4 slides held, reaching index 2 appends 4 more for a total of 8, so
                    // scrolling never hits the end.
                    adapter.slides.addAll(slideList)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // Pauses auto-scrolling while a finger is down and restarts it on lift.
        view.findViewById<RecyclerView>(R.id.slides_rv).setOnTouchListener { v, event ->

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    job?.cancel()
                }

                MotionEvent.ACTION_UP -> {
                    startJob()
                }
            }

            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls by
            // touch.
            false
        }
        view.findViewById<RecyclerView>(R.id.slides_rv).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.slides_rv).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.slides_rv).scrollToPosition(0)

        val dialogCreate = dialog.create()

        // Stores the dismissal time, stops auto-scrolling and then dismisses the dialog.
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            saveData()
            job?.cancel()
            dialogCreate.dismiss()
        }
        // Stores the time and opens PaymentActivity with the BANNER type; this handler neither
        // dismisses the dialog nor cancels the job.
        view.findViewById<TextView>(R.id.activate_vip).setOnClickListener {
            saveData()
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("type", VIPOverlayHelper.OverlayType.BANNER)
            activity.startActivity(intent)
        }

        dialogCreate.window?.setBackgroundDrawableResource(R.color.translucent)
        dialogCreate.setCanceledOnTouchOutside(false)
        // Together with the line above, this ignores back presses and outside taps, so in this
        // code only the close button dismisses the dialog.
        dialogCreate.setCancelable(false)
        dialogCreate.show()
        // Auto-scrolling begins once the dialog is visible.
        startJob()
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Replaces the window content after show() with the inflated view, sized to match the
        // parent in both directions.
        dialogCreate.window?.setContentView(view, lp)

    }


    // Keeps auto-scrolling the slides until the job is cancelled
    private fun startJob(){
        // Runs on the main dispatcher because it drives the RecyclerView; the loop has no exit
        // condition, so only cancelling job stops it.
        job = CoroutineScope(Dispatchers.Main).launch {
            do{
                adapter.autoScrollFeaturesList(recycler)
            } while(true)
        }
    }

    /**
     * VIP users never see the dialog. The first call only stores the current time. Later calls
     * need more than one full day after a dismissal, or more than two days if the dialog was never
     * acted on.
     */
    private fun shouldShow(): Boolean{

        if(UserRepository.shared.currentUser?.isVIPRole == true){
            return false
        }

        val isInitial = preferences.getBoolean(VIPBenefitsHelperInitialKEY, false)
        val savedDate = preferences.getLong(VIPBenefitsHelperKEY, 0)
        val current = Date()
        val diffInMillis = current.time - savedDate

        // Conversion drops the remainder, so 47 hours counts as 1 day; a non-initial user then
        // still gets false.
        val days = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)

        // First call only records the date
        if (savedDate.toInt() == 0) {
            preferences.edit().putLong(VIPBenefitsHelperKEY, Date().time).apply()
            return false
        }

        // The flag is set only by saveData, when the dialog is closed or its button is tapped.
        if(isInitial){
            if(days > 0){
                return true
            }
        } else {
            if(days > 1){
                return true
            }
        }

        return false
    }

    private fun saveData(){
        // The flag and the timestamp go in two separate edits, each applied asynchronously.
        preferences.edit().putBoolean(VIPBenefitsHelperInitialKEY, true).apply()
        preferences.edit().putLong(VIPBenefitsHelperKEY, Date().time).apply()
    }

    /**
     * Paints the dot for position orange and the other five grey; positions outside 0 to 5 leave
     * every dot unchanged.
     */
    private fun setupDotsForPosition(position: Int){
        when (position) {
            0 -> {
                point1.setBackgroundResource(R.drawable.orange_circle)
                point2.setBackgroundResource(R.drawable.grey_circle)
                point3.setBackgroundResource(R.drawable.grey_circle)
                point4.setBackgroundResource(R.drawable.grey_circle)
                point5.setBackgroundResource(R.drawable.grey_circle)
                point6.setBackgroundResource(R.drawable.grey_circle)
            }
            1 -> {
                point1.setBackgroundResource(R.drawable.grey_circle)
                point2.setBackgroundResource(R.drawable.orange_circle)
                point3.setBackgroundResource(R.drawable.grey_circle)
                point4.setBackgroundResource(R.drawable.grey_circle)
                point5.setBackgroundResource(R.drawable.grey_circle)
                point6.setBackgroundResource(R.drawable.grey_circle)
            }
            2 -> {
                point1.setBackgroundResource(R.drawable.grey_circle)
                point2.setBackgroundResource(R.drawable.grey_circle)
                point3.setBackgroundResource(R.drawable.orange_circle)
                point4.setBackgroundResource(R.drawable.grey_circle)
                point5.setBackgroundResource(R.drawable.grey_circle)
                point6.setBackgroundResource(R.drawable.grey_circle)
            }
            3 -> {
                point1.setBackgroundResource(R.drawable.grey_circle)
                point2.setBackgroundResource(R.drawable.grey_circle)
                point3.setBackgroundResource(R.drawable.grey_circle)
                point4.setBackgroundResource(R.drawable.orange_circle)
                point5.setBackgroundResource(R.drawable.grey_circle)
                point6.setBackgroundResource(R.drawable.grey_circle)
            }
            4 -> {
                point1.setBackgroundResource(R.drawable.grey_circle)
                point2.setBackgroundResource(R.drawable.grey_circle)
                point3.setBackgroundResource(R.drawable.grey_circle)
                point4.setBackgroundResource(R.drawable.grey_circle)
                point5.setBackgroundResource(R.drawable.orange_circle)
                point6.setBackgroundResource(R.drawable.grey_circle)
            }
            5 -> {
                point1.setBackgroundResource(R.drawable.grey_circle)
                point2.setBackgroundResource(R.drawable.grey_circle)
                point3.setBackgroundResource(R.drawable.grey_circle)
                point4.setBackgroundResource(R.drawable.grey_circle)
                point5.setBackgroundResource(R.drawable.grey_circle)
                point6.setBackgroundResource(R.drawable.orange_circle)
            }
        }
    }

}
