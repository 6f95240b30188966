/*
 * Lets the member rate a class, with details passed in through arguments. The secondary
 * constructor packs them in, and onViewCreated reads them back to fill the views. It enables Send
 * only once a rating above zero is set. Send posts the schedule ID, user ID, whole-star rating and
 * comment through the App's service, with the activity's progress indicator. Success shows a toast
 * and dismisses. Failure is recorded to Crashlytics and shown as a toast, while the dialog stays
 * open.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.App
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.utils.attachProgressInterface
import com.selsalix.motionvibe.utils.loadCircularDrawable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

// Rates a class the member took, with an optional comment; its values live in the arguments so it can be re-created.
class ActivityReviewDialog() : DialogFragment() {

    /**
     * The key names here must match the getString and getInt calls in onViewCreated.
     */
    constructor(
        headerText: String,
        eventName: String,
        startTime: String,
        instructorName: String,
        instructorPic: String,
        scheduleID: Int,
    ) : this() {
        arguments = bundleOf(
            "headerText" to headerText,
            "eventName" to eventName,
            "startTime" to startTime,
            "instructorName" to instructorName,
            "instructorPic" to instructorPic,
            "scheduleID" to scheduleID,
        )
    }

    /**
     * Holds the send request so it can be cleared along with the view.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_activity_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.reviewHeader).text = args.getString("headerText")
        view.findViewById<TextView>(R.id.reviewEventName).text = args.getString("eventName")
        view.findViewById<TextView>(R.id.reviewStartTime).text = args.getString("startTime")
        view.findViewById<TextView>(R.id.reviewInstructorName).text = args.getString("instructorName")
        view.findViewById<ImageView>(R.id.reviewInstructorPic).loadCircularDrawable(args.getString("instructorPic") ?: "")
        val rating = view.findViewById<RatingBar>(R.id.reviewRating)
        val comment = view.findViewById<EditText>(R.id.reviewComment)
        val send = view.findViewById<View>(R.id.reviewSendBtn)
        // Disabled until the first rating change; moving the rating back to 0 disables it again.
        send.isEnabled = false
        rating.setOnRatingBarChangeListener { _, value, _ -> send.isEnabled = value > 0 }
        send.setOnClickListener {
            // Fractional stars are cut down, so a rating of 3.5 is sent as 3.
            sendReview(args.getInt("scheduleID"), rating.rating.toInt(), comment.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists, to make it full width and as tall as
        // its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * With no stored user the review is sent with appUserId 0; the hosting activity must implement
     * ProgressInterface, or the cast throws.
     */
    private fun sendReview(scheduleID: Int, rating: Int, comment: String) {
        (requireContext().applicationContext as App).appService.sendClassReview(
            scheduleID = scheduleID,
            appUserId = User.get(requireContext())?.appUserId ?: 0,
            rating = rating,
            comment = comment
        ).attachProgressInterface(activity as ProgressInterface)
            .subscribe({
                Toast.makeText(context, R.string.reviewDialog_sent, Toast.LENGTH_SHORT).show()
                // Dismissing with state loss allowed lets this run even when the answer arrives
                // after the state has been saved.
                dismissAllowingStateLoss()
            }, {
                // The dialog stays open, so the member can press Send again.
                FirebaseCrashlytics.getInstance().recordException(it)
                Toast.makeText(context, R.string.reviewDialog_failed, Toast.LENGTH_SHORT).show()
            }).addTo(disposable)
    }

    override fun onDestroyView() {
        // Clearing drops a pending request, so no toast or dismiss runs after the view is gone.
        disposable.clear()
        super.onDestroyView()
    }
}
