/*
 * Shows the user's notifications as a swipe-refreshable list of expandable cards. Each card is
 * marked New or Seen against ids kept in preferences. onStart loads the seen ids and then fetches
 * the list. The response becomes cards, which are sorted into five buckets by the server's
 * relative time text (now, minutes, hours, one day, several days), sorted inside each bucket and
 * handed to the adapter in that order. The bucket lists and allDisplayableNotifications are only
 * appended to, so each fetch relies on clearNotifications having run first; onStop and the refresh
 * gesture both call it. On stop the fetched ids are merged into the stored seen ids, so those
 * cards show as Seen on the next visit.
 */
package com.selsalix.motionvibe.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.Flavor
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.Notification
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentNotificationsNewBinding
import com.selsalix.motionvibe.databinding.ToolbarFragmentBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.adapter.NotificationsCardDisplayableItemNew
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.addAllIfNotPresent
import com.selsalix.motionvibe.utils.attachProgressInterface
import com.selsalix.motionvibe.utils.showDialogFragment
import com.selsalix.motionvibe.utils.setStatusBar
import com.selsalix.motionvibe.views.MotionvibeSnackbar
import com.selsalix.motionvibe.views.SingleSwipeMenuLayout.SSMLLinearLayoutManager
import io.reactivex.rxkotlin.addTo
import kotlin.text.Regex

class NotificationsFragmentNew : BaseFragment<FragmentNotificationsNewBinding>() {

    /**
     * The one card now expanded, or null. It is used to send a collapse payload to that card when
     * a different card opens, and it is reset when a card is deleted or the lists are cleared.
     */
    private var expandedItem: NotificationsCardDisplayableItemNew? = null

    private val myAdapter = DelegateAdapter()
    /**
     * Read from the context on first access. lazy keeps whatever it computed, so if there was no
     * context then, user stays null and no fetch or general delete is ever made.
     */
    val user: User? by lazy { context?.let { User.get(it) } }
    private var items: MutableList<DiffUtilDisplayableItem> = mutableListOf()
    private var allDisplayableNotifications: MutableList<NotificationsCardDisplayableItemNew> =
        mutableListOf()
    /**
     * Buckets filled by setupItems from the timestamp text. Days holds multi-day items under 8
     * days, Day holds single-day ones, and Now, Min and Hrs hold the rest. They are emptied only
     * by clearNotifications.
     */
    private var thisWeeksItemsDays: MutableList<NotificationsCardDisplayableItemNew> =
        mutableListOf()
    private var thisWeeksItemsDay: MutableList<NotificationsCardDisplayableItemNew> = mutableListOf()
    private var thisWeeksItemsNow: MutableList<NotificationsCardDisplayableItemNew> = mutableListOf()
    private var thisWeeksItemsMin: MutableList<NotificationsCardDisplayableItemNew> = mutableListOf()
    private var thisWeeksItemsHrs: MutableList<NotificationsCardDisplayableItemNew> = mutableListOf()
    private var notificationItems: MutableList<NotificationsCardDisplayableItemNew> = mutableListOf()
    /**
     * Ids loaded from preferences. A card whose id is in this list starts in the Seen state; any
     * other card starts as New.
     */
    private var seenNotificationIDs: MutableList<Int> = mutableListOf()
    /**
     * Ids of every notification from the fetches since the last clear. They are merged into the
     * stored seen ids when the fragment stops.
     */
    private var newNotificationIDs: MutableList<Int> = mutableListOf()

    var dummy: List<Notification> =
        listOf(
                Notification(1, "ClassReview",
                    "header",
                    "label",
                    "subject",
                    "text",
                    "1 day ago",
                    null,
                    0,
                    "review date header",
                    "jane sample",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "name",
                    "this")
            ,
                    Notification(2, "Announcement",
                    "header",
                    "label",
                    "subject",
                    "text",
                    "1 day ago",
                    null,
                    0,
                    "review date header",
                    "jane sample",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "name",
                    "this")
            ,
                    Notification(3, "ClassReview",
                    "header",
                    "label",
                    "subject",
                    "text",
                    "1 day ago",
                    null,
                    0,
                    "review date header",
                    "jane sample",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "name",
                    "this")
            ,
                    Notification(4, "ClassReview",
                    "header",
                    "label",
                    "subject",
                    "text",
                    "now",
                    null,
                    0,
                    "review date header",
                    "jane sample",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "name",
                    "this")

        )

    /**
     * Bottom navigation settings per flavor. Any flavor not listed here gets null.
     */
    override val navigationSettings: NavigationSettings? = when (Flavor.flavor) {
        Flavor.ymcainlandnw, Flavor.ymcaaustin, Flavor.ymcafoothills -> NavigationSettings(
                R.string.home_bottomNav_notifications,
                null,
                R.color.mainBottomNavColor,
                R.color.homeHeaderCheckInColorYMCAAustin,
                -1,
        )
        Flavor.copperunion -> NavigationSettings(
                R.string.home_bottomNav_notifications,
                null,
                R.color.copperunionBlue,
                R.color.copperunionBlue,
        )
        Flavor.newmexicosportswellness -> NavigationSettings(
                R.string.home_bottomNav_notifications,
                null,
                R.color.newMexicoColor,
                R.color.newMexicoColor,
        )
        Flavor.cambridgegroup -> NavigationSettings(
            R.string.home_bottomNav_notifications,
            null,
            R.color.cambridgeBlue,
            R.color.cambridgeBlue,
            -1
        )
        else -> null
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentNotificationsNewBinding.inflate(inflater, container, false)

    override fun inflateToolbarBinding(inflater: LayoutInflater, container: ViewGroup?) = super.inflateToolbarBinding(inflater, container)

    override fun onStart() {
        super.onStart()
        // Seen ids are read before the fetch so that setupNotificationItems can mark each card New
        // or Seen.
        getSeenNotificationsIDs()
        user?.let { getUserNotificationsList(it.appUserId) }
    }

    override fun onStop() {
        super.onStop()
        // Seen ids are saved before the lists are cleared, because clearNotifications empties the
        // new ids that this save reads.
        updateSeenNotifications()
        clearNotifications()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the stored seen ids. Cards that are already built keep the state they were
        // given.
        getSeenNotificationsIDs()
    }

    override fun trackAnalytics() {
        analytics.trackEvent(
                Analytics.mAnalyticsEvent(Analytics.ScreenName.NOTIFICATIONS, Analytics.ScreenClass.MA)
        )
    }

    private fun getSeenNotificationsIDs() {
        seenNotificationIDs = observedPreferences.notificationsID.toMutableList()
        Log.d("SAMPLEDEV", "${seenNotificationIDs.size} $seenNotificationIDs")
    }

    private fun updateSeenNotifications() {
        val notificationIDs: MutableList<Int> = mutableListOf()
        notificationIDs.addAll(seenNotificationIDs)
        // When nothing was seen yet, all fetched ids are copied. Otherwise they are added through
        // addAllIfNotPresent, so the saved list starts with the old seen ids in their order.
        if (seenNotificationIDs.isEmpty()) notificationIDs.addAll(newNotificationIDs) else notificationIDs.addAllIfNotPresent(newNotificationIDs)
        // The built list replaces the stored one as a whole. Ids are only ever added here, so ids
        // of deleted notifications stay in it.
        observedPreferences.notificationsID = notificationIDs.toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupToolbar()
        (activity as MainActivity).hideNotificationBadge()
        binding.clearNotificationsBtn.setOnClickListener { showDialogClearNotificationsDialog() }
    }

    private fun setupToolbar() {
        when (Flavor.flavor) {
            Flavor.copperunion -> toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(
                    R.style.toolbarFragmentTitleText
            )
            else -> {}
        }
    }

    private fun setupUI() {
        with(binding) {

            // Until a fetch returns data, the empty-state group is shown and the list is hidden.
            noNotificationGroup.visibility = View.VISIBLE
            requireActivity().window.setStatusBar(requireContext(), R.color.nativeBlack)
            with(notificationsFragmentRecyclerView) {
                visibility = View.GONE
                layoutManager = SSMLLinearLayoutManager(context)
                adapter = myAdapter
            }
            refreshSwipe.setOnRefreshListener {
                // Clearing first is needed because setupItems appends to the buckets. Without it,
                // a refresh would show each notification twice.
                clearNotifications()
                refreshSwipe.isRefreshing = false
                user?.let { getUserNotificationsList(it.appUserId) }

            }
        }
    }

    private fun showDialogClearNotificationsDialog() {
        activity?.let {
            AlertDialog.Builder(it).apply {

                setTitle(R.string.notifications_deletionDialog_title)
                setPositiveButton(R.string.notifications_deletionDialog_clear) { _, _ ->
                    allDisplayableNotifications.toList().forEach { n -> removeNotification(n, n.type == NotificationsCardDisplayableItemNew.NotificationType.ClassReview) }
                    // The local lists are emptied and the positive snackbar is shown right away,
                    // without waiting for the delete responses.
                    clearNotifications()
                    view?.let { v -> MotionvibeSnackbar.make(v, MotionvibeSnackbar.SnackbarType.Positive)?.show() }
                }
                setNegativeButton(R.string.notifications_deletionDialog_dontClear) { _, _ -> }
            }.create().show()
        }
    }

    private fun  getUserNotificationsList(userId: Int) {


        // Stops the refresh spinner before the request. The host activity must implement
        // ProgressInterface, or the cast throws.
        binding.refreshSwipe.isRefreshing = false
        appService.getUserNotifications(userId = userId)
                .attachProgressInterface(activity as ProgressInterface)
                .subscribe(
                        { if (it.isEmpty()) {
                            // An empty response leaves the empty state visible. Failures are only
                            // recorded to Crashlytics, and the screen stays as it was.
                            binding.noNotificationGroup.visibility = View.VISIBLE
                            binding.notificationsFragmentRecyclerView.visibility = View.GONE
                        } else {
                            setupNotificationItems(it)
                        }
                        },
                        { FirebaseCrashlytics.getInstance().recordException(it) }
                ).addTo(disposable)
    }

    private fun setupNotificationItems(remoteList: List<Notification>) {
        // Only notificationItems is reset here. newNotificationIDs keeps growing until
        // clearNotifications runs.
        notificationItems.clear()
        remoteList.forEach {
            newNotificationIDs.add(it.id)

            // Unknown message types give a null type. The clear-all dialog then deletes such cards
            // through the general endpoint, because only ClassReview uses the reminder endpoint.
            // For the review dialog, missing fields fall back to empty text or schedule id 0. The
            // instructor name and picture each take the first non-null of the three slots; for
            // example, name1 null and name2 set gives name2.
            val card = NotificationsCardDisplayableItemNew(
                    mId = it.id,
                    headerText = it.messageHeader,
                    labelText = it.messageLabel,
                    subjectText = it.messageSubject,
                    fileName = it.profileFileName,
                    messageText = it.messageText,
                    timeStamp = it.messageTime,
                    type = when (it.messageType) {
                        "ClassReview" -> NotificationsCardDisplayableItemNew.NotificationType.ClassReview
                        "Announcement" -> NotificationsCardDisplayableItemNew.NotificationType.Announcement
                        "RosterMessage" -> NotificationsCardDisplayableItemNew.NotificationType.RoosterMessage
                        else -> null
                    },
                    state = if (!seenNotificationIDs.contains(it.id)) {
                        NotificationsCardDisplayableItemNew.NotificationState.New
                    } else {
                        NotificationsCardDisplayableItemNew.NotificationState.Seen
                    },
                    activityReviewDialog = {
                     showDialogFragment (ActivityReviewDialog(
                                headerText    = it.reviewDateHeader ?: "",
                                eventName     = it.eventName ?: "",
                                startTime     = it.messageLabel ?: "",
                                instructorName = it.instructorName1 ?: it.instructorName2 ?: it.instructorName3 ?: "",
                                instructorPic = it.instructorPic1 ?: it.instructorPic2 ?: it.instructorPic3 ?: "",
                                scheduleID = it.scheduleID ?: 0

                        ))
                    },
                    removeNotification = ::removeNotification,
                            expandCollapseItem = {
                                // Only one card stays expanded: collapse the previous one when another opens
                                if (expandedItem == null) expandedItem = it
                                if (expandedItem != it) {
                                    // Here it is the card being toggled. The previous card's
                                    // adapter position is looked up so that only that row is
                                    // rebound with the NotExpanded payload. Toggling the card that
                                    // is already recorded skips this step.
                                    val position = myAdapter.indexOf(expandedItem!!)
                                    myAdapter.notifyItemChanged(
                                        position,
                                        NotificationsCardDisplayableItemNew.NotificationPayload.NotExpanded
                                    )
                                    expandedItem = it
                                }
                            }
            )
            notificationItems.add(card)
        }
        // The new cards are added to whatever the buckets already hold, so the caller must clear
        // first.
        setupItems(notificationItems)
    }

    private fun setupItems(itemsToSort: List<NotificationsCardDisplayableItemNew>){

        // Group by the server's relative time text; day counts of 8 or more are dropped
        itemsToSort.forEach {
            // Order matters: "now" is checked first, then "mins" and "hrs" ignoring case, then a
            // whole-word "day", then "days". Text that matches none of these, or a null timestamp,
            // leaves the card out of the list.
            when {
                it.timeStamp?.contains("now", true) == true ->

                    thisWeeksItemsNow.add(it)
                it.timeStamp?.contains("mins", true) == true ->  thisWeeksItemsMin.add(it)
                it.timeStamp?.contains("hrs", true) == true ->  thisWeeksItemsHrs.add(it)
                // Whole-word match: "1 day ago" lands here. "3 days ago" fails, because the letter
                // s leaves no word boundary after day, so it falls through to the next branch.
                it.timeStamp?.let {  Regex(".*\\bday\\b.*").containsMatchIn(it)} == true ->  thisWeeksItemsDay.add(it)
                it.timeStamp?.contains("days") == true -> {
                    // All digits in the text are joined together. "3 days ago" gives 3 and is
                    // kept; "12 days ago" gives 12 and is dropped.
                    val daysNumber = it.timeStamp?.filter { it.isDigit() }
                    if(daysNumber!!.toInt() < 8) thisWeeksItemsDays.add(it)

                }
            }
        }

        // Buckets are appended from newest to oldest. Within Now the raw text is the sort key. The
        // other buckets sort by their digits, so "5 mins ago" (5) comes before "20 mins ago" (20).
        // A text with no digits gets a null key, which sortedBy puts first.
        if (thisWeeksItemsNow.isNotEmpty()) allDisplayableNotifications.addAll(thisWeeksItemsNow.sortedBy { it.timeStamp })
        if (thisWeeksItemsMin.isNotEmpty()) allDisplayableNotifications.addAll(thisWeeksItemsMin.sortedBy { it.timeStamp?.filter { c -> c.isDigit() }?.toIntOrNull() })
        if (thisWeeksItemsHrs.isNotEmpty()) allDisplayableNotifications.addAll(thisWeeksItemsHrs.sortedBy { it.timeStamp?.filter { c -> c.isDigit() }?.toIntOrNull() })
        if (thisWeeksItemsDay.isNotEmpty()) allDisplayableNotifications.addAll(thisWeeksItemsDay.sortedBy { it.timeStamp?.filter { c -> c.isDigit() }?.toIntOrNull() })
        if (thisWeeksItemsDays.isNotEmpty()) allDisplayableNotifications.addAll(thisWeeksItemsDays.sortedBy { it.timeStamp?.filter { c -> c.isDigit() }?.toIntOrNull() })
        // The empty-state group and the list are toggled as opposites, based on what ended up
        // displayable, not on what the server returned.
        binding.noNotificationGroup.visibility = if (allDisplayableNotifications.isEmpty()) View.VISIBLE else View.GONE
        binding.notificationsFragmentRecyclerView.visibility = if (allDisplayableNotifications.isEmpty()) View.GONE else View.VISIBLE
        myAdapter.updateItems(allDisplayableNotifications)
    }

    /**
     * Resets every list, the expanded card and the fetched ids. It then pushes an empty list to
     * the adapter through setupNotificationItems, which also shows the empty-state group.
     */
    private fun clearNotifications() {
        allDisplayableNotifications.clear()
        thisWeeksItemsNow.clear()
        thisWeeksItemsMin.clear()
        thisWeeksItemsHrs.clear()
        thisWeeksItemsDay.clear()
        thisWeeksItemsDays.clear()
        notificationItems.clear()
        items.clear()
        expandedItem = null
        newNotificationIDs.clear()
        // An empty list makes setupItems hand the adapter nothing and switch back to the empty
        // state.
        setupNotificationItems(listOf())
    }

    /**
     * When isClassReviewReminder is false the general notification delete is called with the user
     * id, otherwise the class review reminder delete is used. Both count an empty response value
     * as success.
     */
    internal fun removeNotification(notification: NotificationsCardDisplayableItemNew, isClassReviewReminder: Boolean) {
        if (!isClassReviewReminder) {
            user?.let {
                appService.deleteNotification(id = notification.mId, appUserId = it.appUserId)
                        .attachProgressInterface(activity as ProgressInterface)
                        .subscribe(
                                {
                                    if (it.value == "") {
                                        // The adapter position is read while the card is still
                                        // present, and then notifyItemRemoved rebinds only that
                                        // row. Any non-empty value just shows a toast and keeps
                                        // the card.
                                        val position = myAdapter.indexOf(notification)
                                        allDisplayableNotifications.remove(element = notification)
                                        expandedItem = null
                                        myAdapter.notifyItemRemoved(position)
                                    } else {
                                        Toast.makeText(
                                                context,
                                                "Something went wrong.",
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                },
                                { FirebaseCrashlytics.getInstance().recordException(it) }
                        ).addTo(disposable)
            }
        } else {
            // Class review reminders are deleted by id alone, without a user id, so this branch
            // runs even when user is null.
            appService.deleteClassReviewReminder(id = notification.mId)
                    .attachProgressInterface(activity as ProgressInterface)
                    .subscribe(
                            {
                                if (it.value == "") {
                                    // Same removal as the general branch: position first, then
                                    // removal from the list and from the adapter, and the expanded
                                    // card is forgotten.
                                    val position = myAdapter.indexOf(notification)
                                    allDisplayableNotifications.remove(element = notification)
                                    expandedItem = null
                                    myAdapter.notifyItemRemoved(position)
                                } else {
                                    Toast.makeText(
                                            context,
                                            "Something went wrong.",
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { FirebaseCrashlytics.getInstance().recordException(it) }
                    ).addTo(disposable)

        }
    }
}
