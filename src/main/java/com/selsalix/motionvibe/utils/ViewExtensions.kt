/*
 * Small extensions shared by screens: fragment navigation that either shows a dialog or swaps the
 * container, RxJava operators that tie a progress indicator to a stream's lifetime, Glide image
 * loading, span and list helpers, and a time-of-day bucket based on the clock. None of them keeps
 * state between calls.
 */
package com.selsalix.motionvibe.utils

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.selsalix.motionvibe.ui.ProgressInterface
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

/** A dialog is shown over this fragment; any other fragment replaces it in its container, with back stack. */
fun Fragment.showDialogFragment(dialog: Fragment) {
    // Replacing into id, the container this fragment was added to, puts the new fragment where
    // this one sits; the back stack entry lets back return to this fragment.
    if (dialog is DialogFragment) dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
    else parentFragmentManager.beginTransaction().replace(id, dialog).addToBackStack(null).commit()
}

/**
 * The JvmName gives this plain two-argument form a distinct JVM name, because the extension above
 * compiles to a static method with the same parameters.
 */
@JvmName("showDialogFragmentFrom")
fun showDialogFragment(fragment: Fragment, dialog: Fragment) = fragment.showDialogFragment(dialog)

/** Shows the progress from subscription until the stream ends or is disposed. */
fun <T> Observable<T>.attachProgressInterface(progress: ProgressInterface): Observable<T> =
    doOnSubscribe { progress.showProgress() }.doFinally { progress.hideProgress() }

/**
 * This is the same pairing as the Observable version: doFinally runs on success, error or dispose,
 * so hideProgress follows every showProgress.
 */
fun <T> Single<T>.attachProgressInterface(progress: ProgressInterface): Single<T> =
    doOnSubscribe { progress.showProgress() }.doFinally { progress.hideProgress() }

fun Window.setStatusBar(context: Context, @ColorRes color: Int) {
    statusBarColor = ContextCompat.getColor(context, color)
}

/**
 * Multiplies by the system display density; for example, 16.px on a density-2.0 screen is 32f.
 */
val Int.px: Float get() = this * Resources.getSystem().displayMetrics.density

/**
 * Runs a contains check before each add, so elements already in the list and duplicates within
 * elements are each added only once; each check scans the whole list.
 */
fun <T> MutableList<T>.addAllIfNotPresent(elements: List<T>) = elements.forEach { if (it !in this) add(it) }

fun ImageView.loadUrl(url: String) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadCircularDrawable(url: String) {
    Glide.with(this).load(url).circleCrop().into(this)
}

/** The text with the span on the first occurrence of target. */
fun addSpan(text: String, target: String, span: Any): CharSequence = SpannableString(text).apply {
    val start = text.indexOf(target)
    // An empty target would match at index 0 with zero length, so it is skipped along with a
    // target that is absent, and the text is left unstyled.
    if (start >= 0 && target.isNotEmpty()) setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

enum class TimeOfDay { Morning, Afternoon, Evening }

/**
 * Hours 0–11 are Morning, 12–17 Afternoon and 18–23 Evening, read in the default time zone; 17:59
 * is still Afternoon.
 */
fun getTimeOfDay(): TimeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let {
    when {
        it < 12 -> TimeOfDay.Morning
        it < 18 -> TimeOfDay.Afternoon
        else -> TimeOfDay.Evening
    }
}
