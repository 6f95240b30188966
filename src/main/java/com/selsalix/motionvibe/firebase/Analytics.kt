/*
 * Both public calls turn their arguments into one text line and pass it to record, which appends
 * it to events and logs it at debug level. For example, trackEvent with HOME, MA and extra "x"
 * records "screen HOME MA x".
 */
package com.selsalix.motionvibe.firebase

import android.content.Context
import android.util.Log

// Records screen views and link clicks in memory and in the log; no analytics service is used.
class Analytics(context: Context) {

    data class mAnalyticsEvent(val screenName: ScreenName, val screenClass: ScreenClass)

    enum class ScreenName {
        HOME, NOTIFICATIONS, MY_ACTIVITY, BILLING_AND_PURCHASES_HISTORY, WEB_VIEW, SCHEDULE, SCHEDULE_DETAILS,
        SCHEDULE_REGISTER, SCHEDULE_UNREGISTER, SCHEDULE_WAITLIST, SIGNUP_PASSWORD_SETUP, SIGNUP_SELECT_CLUB
    }

    enum class ScreenClass { MA, LA }

    /**
     * Holds every recorded line in call order; nothing in this class removes entries.
     */
    val events = mutableListOf<String>()

    /**
     * A null extra adds nothing, so HOME and MA alone give "screen HOME MA".
     */
    fun trackEvent(event: mAnalyticsEvent, extra: String? = null) =
        record("screen ${event.screenName} ${event.screenClass}" + (extra?.let { " $it" } ?: ""))

    fun onLinkClickedEvent(title: String, link: String) = record("link $title $link")

    private fun record(event: String) {
        events += event
        Log.d("Analytics", event)
    }
}
