/*
 * Date, animation-colour and calendar helpers that share no state between calls. The day check
 * compares dates as formatted strings. The colour helper tints every layer of a Lottie animation
 * with one resolved colour. The event helper turns a day in milliseconds plus two clock strings
 * into start and end instants, then inserts a row with the device's time zone into the calendar
 * provider.
 */
package com.selsalix.motionvibe.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.ColorFilter
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// True when the "MM/dd/yyyy" day is before today.
fun isDateBeforeToday(date: String): Boolean {
    // A null parse result counts as not before today; a string that does not match the pattern
    // throws ParseException from parse, which is not caught here.
    val day = SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date) ?: return false
    val ymd = SimpleDateFormat("yyyyMMdd", Locale.US)
    // Formatting both days as yyyyMMdd makes string order follow date order and drops the time of
    // day, so any day of an earlier year compares lower because the year digits come first.
    return ymd.format(day) < ymd.format(Date())
}

fun changeLottieColor(view: LottieAnimationView, @ColorRes color: Int) {
    val filter = SimpleColorFilter(ContextCompat.getColor(view.context, color))
    // The "**" key path matches every content in the animation, so the whole animation takes the
    // single colour resolved from the resource.
    view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(filter))
}

// Puts the class into the first calendar on the device; startTime/endTime ("h:mm a" or "H:mm") on startMillis's day.
fun createCalendarEvent(
    context: Context, title: String, startMillis: Long, location: String, startTime: String, endTime: String
): Uri? {
    val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(startMillis))
    // Tries the 12-hour pattern first, then the 24-hour one; a failed parse throws and runCatching
    // turns it into null, so "6:30 PM" and "18:30" reach the same instant on that day, while an
    // unparseable time yields null.
    fun at(time: String) = listOf("h:mm a", "H:mm").firstNotNullOfOrNull {
        runCatching { SimpleDateFormat("yyyy-MM-dd $it", Locale.US).parse("$day ${time.trim()}")?.time }.getOrNull()
    }
    val start = at(startTime) ?: startMillis
    // A missing end, or one not after the start, becomes one hour (3,600,000 ms) after the start;
    // for example, a start of 18:00 and an end of "5:00 PM" give an end of 19:00.
    val end = at(endTime)?.takeIf { it > start } ?: (start + 3_600_000)
    val resolver = context.contentResolver
    // The first row the provider returns is used as the calendar; with no rows or a null cursor,
    // no event is written and null is returned.
    val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
        ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return null
    return resolver.insert(Events.CONTENT_URI, ContentValues().apply {
        put(Events.CALENDAR_ID, calendarId)
        put(Events.DTSTART, start)
        put(Events.DTEND, end)
        put(Events.TITLE, title)
        put(Events.EVENT_LOCATION, location)
        put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
    })
}
