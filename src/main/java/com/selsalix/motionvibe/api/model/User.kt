/*
 * Keeps the signed-in member across launches by writing it as Gson JSON under one
 * SharedPreferences key, and reads it back in get. The service helpers pass this member's
 * appUserId, except getOrganizationsByMember, which takes its own. updateInfo changes the object
 * only after a reply marked Success, and saving that change is left to a later call to save.
 */
package com.selsalix.motionvibe.api.model

import android.content.Context
import com.google.gson.Gson
import com.selsalix.motionvibe.api.AppService
import io.reactivex.Observable

// The signed-in member, kept as JSON in SharedPreferences. Getters are renamed so both
// `user.appUserId` and `user.getAppUserId()` resolve.
class User(
    @get:JvmName("appUserIdValue") val appUserId: Int = 0,
    var firstName: String? = null,
    var lastName: String? = null,
    var screenName: String? = null,
    var memberBarcode: String? = null,
    var profileFileName: String? = null,
    @get:JvmName("favoriteOrganizationIDValue") @set:JvmName("favoriteOrganizationIDSet")
    var favoriteOrganizationID: Int = 0,
    private val about: String? = null,
) {
    fun getAppUserId() = appUserId
    fun getFavoriteOrganizationID() = favoriteOrganizationID
    /**
     * about is private, so this getter is its only accessor.
     */
    fun getAbout() = about

    fun save(context: Context) {
        // apply writes in the background, but a get straight afterwards still sees the new value
        // through the preferences' in-memory copy.
        prefs(context).edit().putString(KEY, Gson().toJson(this)).apply()
    }

    fun getFavoriteOrganization(appService: AppService) = appService.getFavoriteOrganization(appUserId)

    fun getScheduleList(appService: AppService) = appService.getUserScheduleList(appUserId)

    fun getOrganizationsByMember(appService: AppService, appUserId: Int) = appService.getOrganizationsByMember(appUserId)

    /** Sends only the given values; on "Success" they are also applied to this object (save it after). */
    fun updateInfo(
        appService: AppService,
        screenName: CharSequence? = null,
        password: CharSequence? = null,
        defaultOrganizationId: Int? = null
    ): Observable<List<IdValueResponse>> {
        // Converted once so the same text is both sent and, on success, stored; the password is
        // sent but never kept on the object.
        val name = screenName?.toString()
        return appService.updateUserInfo(appUserId, name, password?.toString(), defaultOrganizationId)
            .doOnNext { response ->
                if (response.any { it.value.contains("Success") }) {
                    if (name != null) this.screenName = name
                    if (defaultOrganizationId != null) favoriteOrganizationID = defaultOrganizationId
                }
            }
    }

    companion object {
        /**
         * Used both as the preferences file name and as the key inside it.
         */
        private const val KEY = "user"

        private fun prefs(context: Context) = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

        /** The stored user, or null when nobody is signed in. */
        @JvmStatic
        fun get(context: Context) = Gson().fromJson(prefs(context).getString(KEY, null), User::class.java)
    }
}
