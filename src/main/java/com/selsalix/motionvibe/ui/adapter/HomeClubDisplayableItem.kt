/*
 * Provides helpers that format club hours and find today's entry, plus a row showing the home
 * club's name. Below the name it lists every non-null hours entry, one per line.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.TextView
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.ClubHours
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import java.util.Calendar

/**
 * The index order matches the day number todayHours computes: 0 is Monday and 6 is Sunday.
 */
private val weekDays = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")

fun hoursLine(hours: ClubHours) = "${hours.days}: ${hours.hours}"

/** The entry whose days ("Mon - Fri", "Sat") include today. */
fun todayHours(hours: List<ClubHours?>): ClubHours? {
    // Calendar numbers Sunday 1 to Saturday 7; adding 5 and taking mod 7 maps Monday (2) to 0 and
    // Sunday (1) to 6.
    val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
    return hours.filterNotNull().firstOrNull { entry ->
        val ends = entry.days.orEmpty().split("-").map { weekDays.indexOf(it.trim().take(3).lowercase()) }
        // first..last is empty when the first day comes later in the week, as in "Sat - Mon" ([5,
        // 0]), so such an entry never matches.
        ends.all { it >= 0 } && today in ends.first()..ends.last()
    }
}

// The home club's name with its weekly hours.
class HomeClubDisplayableItem(
    var homeClub: Organization?,
    var clubHours: List<ClubHours?> = emptyList()
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.HOME_CLUB

    override fun isSameItem(other: DiffUtilDisplayableItem) = other is HomeClubDisplayableItem

    /**
     * Content is never equal, so every diff rebinds this row with the current name and hours.
     */
    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.homeClubName).text = homeClub?.organizationName ?: ""
        view.findViewById<TextView>(R.id.homeClubHours).text =
            clubHours.filterNotNull().joinToString("\n", transform = ::hoursLine)
    }
}
