/*
 * A horizontal RecyclerView of consecutive days that reports selection and the month under its
 * centre to an observer. Callers set the three lateinit collaborators and the count fields, then
 * call init, which builds dates and creates the adapter and the scroll listener. The adapter asks
 * the view manager for each day's layout and binding and routes taps back to select. The dates
 * list and selectedPosition are shared by the view and its adapter, and each change of selection
 * or shown month goes to the observer.
 */
package com.selsalix.motionvibe.views.SingleRowCalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.databinding.ItemCalendarUnselectedBinding
import com.selsalix.motionvibe.views.SingleRowCalendar.selection.CalendarSelectionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// One row of days, from pastDaysCount before today to futureDaysCount after, scrolling sideways.
class SingleRowCalendar(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * All three managers must be set before the adapter binds, a scroll reports or select runs;
     * otherwise lateinit access throws.
     */
    lateinit var calendarViewManager: CalendarViewManager
    lateinit var calendarChangesObserver: CalendarChangesObserver
    lateinit var calendarSelectionManager: CalendarSelectionManager
    var futureDaysCount = 30
    var pastDaysCount = 30
    var includeCurrentDate = true
    /**
     * This is an index into dates, not a day offset: with the defaults, 30 lands on today, while 0
     * starts at the oldest day.
     */
    var initialPositionIndex = 0
    val dates = mutableListOf<Date>()
    /**
     * -1 means no day is selected; only select changes it.
     */
    var selectedPosition = -1
        private set
    private var shownMonth = ""

    fun init() {
        dates.clear()
        // With the defaults this builds 61 days with today at index 30; skipping today leaves 60.
        for (day in -pastDaysCount..futureDaysCount) {
            if (day == 0 && !includeCurrentDate) continue
            // Each day comes from a fresh Calendar set to the current time, so the dates keep the
            // clock time of the init call.
            dates.add(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, day) }.time)
        }
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager = manager
        adapter = SingleRowCalendarAdapter(this)
        manager.scrollToPositionWithOffset(initialPositionIndex, 0)
        // Clearing first keeps repeated init calls from stacking scroll listeners.
        clearOnScrollListeners()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero dx, as in the callback sent after a layout pass, triggers no month check.
                if (dx == 0) return
                // The day under the view's centre decides the month; with no child there, or a
                // position of -1 for a view being removed, nothing is reported.
                val middle = findChildViewUnder(width / 2f, height / 2f) ?: return
                getChildAdapterPosition(middle).takeIf { it >= 0 }?.let { showMonth(dates[it]) }
            }
        })
    }

    fun select(position: Int) {
        // Out-of-range positions, such as NO_POSITION from a holder being recycled, and days the
        // selection manager rejects leave the selection as it is and notify nobody.
        if (position !in dates.indices || !calendarSelectionManager.canBeItemSelected(position, dates[position])) return
        val old = selectedPosition
        selectedPosition = position
        // Both the old and new rows are rebound so their view types can change; tapping the
        // selected day again rebinds it and notifies the observer again.
        if (old >= 0) adapter?.notifyItemChanged(old)
        adapter?.notifyItemChanged(position)
        calendarChangesObserver.whenSelectionChanged(true, position, dates[position])
        showMonth(dates[position])
    }

    private fun showMonth(date: Date) {
        val f = { pattern: String -> SimpleDateFormat(pattern, Locale.getDefault()).format(date) }
        // Comparing "MM yyyy" means the observer hears only when the month or year changes; the
        // first call always reports, since no month is recorded yet.
        if (f("MM yyyy") == shownMonth) return
        shownMonth = f("MM yyyy")
        // Week number, month number, month name and year are all formatted in the default locale
        // from the same date.
        calendarChangesObserver.whenWeekMonthYearChanged(f("w"), f("MM"), f("MMMM"), f("yyyy"), date)
    }
}

// Lays out and binds one day view.
interface CalendarViewManager {
    /**
     * The returned value serves as the item view type and is then inflated as a layout resource,
     * so it must be a layout id whose root fits ItemCalendarUnselectedBinding.
     */
    fun setCalendarViewResourceId(position: Int, date: Date, isSelected: Boolean): Int
    fun bindDataToCalendarView(holder: SingleRowCalendarAdapter.CalendarViewHolder, date: Date, position: Int, isSelected: Boolean)
}

// Told of selection and shown-month changes.
interface CalendarChangesObserver {
    /**
     * Both methods have empty defaults, so an observer overrides only what it needs; select always
     * passes true for isSelected.
     */
    fun whenWeekMonthYearChanged(weekNumber: String, monthNumber: String, monthName: String, year: String, date: Date) {}
    fun whenSelectionChanged(isSelected: Boolean, position: Int, date: Date) {}
}

// The days of a SingleRowCalendar; a tap selects the day.
class SingleRowCalendarAdapter(private val calendar: SingleRowCalendar) :
    RecyclerView.Adapter<SingleRowCalendarAdapter.CalendarViewHolder>() {

    class CalendarViewHolder(val binding: ItemCalendarUnselectedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = calendar.dates.size

    /**
     * The view type is a layout id chosen per day and selection state, so selected and unselected
     * days can use different layouts.
     */
    override fun getItemViewType(position: Int) = calendar.calendarViewManager
        .setCalendarViewResourceId(position, calendar.dates[position], position == calendar.selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CalendarViewHolder(
        ItemCalendarUnselectedBinding.bind(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    )

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        // Clearing the dayNumber background first means a recycled holder never keeps the previous
        // day's background unless bindDataToCalendarView sets one.
        holder.binding.dayNumber.background = null
        // bindingAdapterPosition is read at click time, so a tap selects the holder's current
        // position rather than the one it had at bind.
        holder.itemView.setOnClickListener { calendar.select(holder.bindingAdapterPosition) }
        calendar.calendarViewManager.bindDataToCalendarView(
            holder, calendar.dates[position], position, position == calendar.selectedPosition
        )
    }
}
