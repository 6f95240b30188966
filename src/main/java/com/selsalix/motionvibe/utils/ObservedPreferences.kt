/*
 * Each property reads and writes its own SharedPreferences key holding Gson JSON. The setters of
 * homeClub, homeClubHours, totalCheckIns and rewardPoints also push an event on the subject, while
 * the other setters do not. refreshStats fetches stats from AppService and stores them through the
 * same setters.
 */
package com.selsalix.motionvibe.utils

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.AppBanner
import com.selsalix.motionvibe.api.model.ClubHours
import com.selsalix.motionvibe.api.model.Organization
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

// Home-screen state kept in SharedPreferences (as JSON); club, hours, check-ins and points changes
// are announced on `observable`. Getters are renamed so both `homeClub` and `getHomeClub()` resolve.
class ObservedPreferences(context: Context) {

    /**
     * One event type per announced value, each carrying the value just written.
     */
    sealed class ObservedDataType {
        class HomeClub(val organization: Organization?) : ObservedDataType()
        class HomeClubHours(val hours: List<ClubHours>) : ObservedDataType()
        class TotalCheckIns(val totalCheckIns: Int?) : ObservedDataType()
        class RewardPoints(val rewardPoints: Int?) : ObservedDataType()
    }

    private val prefs = context.getSharedPreferences("observed_preferences", Context.MODE_PRIVATE)
    /**
     * A PublishSubject replays nothing, so a subscriber sees only changes made after it subscribes
     * and must read the getters for the current state.
     */
    private val subject = PublishSubject.create<ObservedDataType>()
    val observable: Observable<ObservedDataType> = subject

    @get:JvmName("homeClubValue") @set:JvmName("homeClubSet")
    var homeClub: Organization?
        get() = read<Organization>("homeClub")
        set(value) = write("homeClub", value, ObservedDataType.HomeClub(value))

    @get:JvmName("homeClubHoursValue") @set:JvmName("homeClubHoursSet")
    var homeClubHours: List<ClubHours>
        get() = read<List<ClubHours>>("homeClubHours") ?: emptyList()
        set(value) = write("homeClubHours", value, ObservedDataType.HomeClubHours(value))

    @get:JvmName("appBannersValue")
    var appBanners: List<AppBanner>
        get() = read<List<AppBanner>>("appBanners") ?: emptyList()
        set(value) = write("appBanners", value)

    /** Check-ins this month. */
    var checkInsCount: Int?
        get() = read<Int>("checkInsCount")
        set(value) = write("checkInsCount", value)

    var totalCheckIns: Int?
        get() = read<Int>("totalCheckIns")
        set(value) = write("totalCheckIns", value, ObservedDataType.TotalCheckIns(value))

    var rewardPoints: Int?
        get() = read<Int>("rewardPoints")
        set(value) = write("rewardPoints", value, ObservedDataType.RewardPoints(value))

    /** Ids of the notifications already seen. */
    var notificationsID: List<Int>
        get() = read<List<Int>>("notificationsID") ?: emptyList()
        set(value) = write("notificationsID", value)

    fun getHomeClub() = homeClub
    /**
     * These call through to the properties, so they store and emit the same way.
     */
    fun setHomeClub(organization: Organization?) { homeClub = organization }
    fun getHomeClubHours() = homeClubHours
    fun setHomeClubHours(hours: List<ClubHours>) { homeClubHours = hours }
    fun getAppBanners() = appBanners

    /** Fetches check-ins and points; stores them, which emits TotalCheckIns and RewardPoints. */
    fun refreshStats(appService: AppService, appUserId: Int): Disposable =
        appService.getUserStats(appUserId).subscribe({
            // The writes run in order, so TotalCheckIns is emitted before RewardPoints, and
            // checkInsCount emits nothing. On error, the stored values stay as they were.
            checkInsCount = it.checkInsCount
            totalCheckIns = it.totalCheckIns
            rewardPoints = it.rewardPoints
        }, { FirebaseCrashlytics.getInstance().recordException(it) })

    private inline fun <reified T> read(key: String): T? =
        prefs.getString(key, null)?.let { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }

    private fun write(key: String, value: Any?, event: ObservedDataType? = null) {
        // Gson writes a null value as the text null, which reads back as null. apply updates
        // memory at once and writes to disk later, and the event is sent after it, so a subscriber
        // reading a getter sees the new value.
        prefs.edit().putString(key, Gson().toJson(value)).apply()
        event?.let { subject.onNext(it) }
    }
}
