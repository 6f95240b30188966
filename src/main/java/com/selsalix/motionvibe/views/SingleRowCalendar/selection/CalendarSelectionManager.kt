package com.selsalix.motionvibe.views.SingleRowCalendar.selection

import java.util.Date

// Decides which days of a SingleRowCalendar can be selected.
interface CalendarSelectionManager {
    /**
     * Returning false leaves the current selection and the observers untouched.
     */
    fun canBeItemSelected(position: Int, date: Date): Boolean
}
