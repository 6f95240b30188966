/*
 * Declares the club service calls for Retrofit, each answering with an RxJava Observable of the
 * parsed model. Query parameters are appended to the URL. Field parameters go in a form body,
 * which is why each POST carries FormUrlEncoded. Parameter names are sent exactly as written, so
 * the mixed ID, Id and NCID spellings must stay as they are.
 */
package com.selsalix.motionvibe.api

import com.selsalix.motionvibe.api.model.AppBanner
import com.selsalix.motionvibe.api.model.ClubHours
import com.selsalix.motionvibe.api.model.Department
import com.selsalix.motionvibe.api.model.FitnessProInstructor
import com.selsalix.motionvibe.api.model.IdValueResponse
import com.selsalix.motionvibe.api.model.Notification
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.Promotion
import com.selsalix.motionvibe.api.model.RegisterResponse
import com.selsalix.motionvibe.api.model.Reservation
import com.selsalix.motionvibe.api.model.ScheduleItem
import com.selsalix.motionvibe.api.model.ScheduleResult
import com.selsalix.motionvibe.api.model.UnregisterResponse
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.api.model.UserService
import com.selsalix.motionvibe.api.model.UserStats
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// The club web service: reads are GETs with query parameters, writes are form POSTs.
interface AppService {

    @GET("organizations")
    fun getOrganizations(@Query("networkId") networkId: Int): Observable<List<Organization>>

    @GET("organization/hours")
    fun getOrganizationHours(@Query("organizationID") organizationID: Int): Observable<List<ClubHours>>

    @GET("organization/promotions")
    fun getOrganizationPromotions(@Query("organizationID") organizationID: Int): Observable<List<Promotion>>

    @GET("banners")
    fun getAppBanner(@Query("organizationID") organizationID: Int): Observable<List<AppBanner>>

    /**
     * Adds appUserId to the same banner request that getAppBanner makes.
     */
    @GET("banners/user")
    fun getAppBannerByUserId(@Query("organizationID") organizationID: Int, @Query("appUserId") appUserId: Int): Observable<List<AppBanner>>

    /**
     * DepartmentImage.getAll calls this with BuildConfig.NETWORK_ID and turns each Department into
     * a home tile.
     */
    @GET("departments")
    fun getDepartments(@Query("networkId") networkId: Int): Observable<List<Department>>

    /**
     * The dates travel as plain strings, so the caller formats them; departmentID and
     * departmentNCID are both sent on every call.
     */
    @GET("schedule")
    fun getDepartmentScheduleList(
        @Query("organizationID") organizationID: Int,
        @Query("appUserID") appUserID: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("departmentID") departmentID: Int,
        @Query("departmentNCID") departmentNCID: Int
    ): Observable<ScheduleResult>

    /**
     * isFavorite goes into the form as true or false text.
     */
    @FormUrlEncoded
    @POST("favorite")
    fun setUserFavoriteActivity(@Field("appUserId") appUserId: Int, @Field("eventID") eventID: Int, @Field("isFavorite") isFavorite: Boolean): Observable<List<IdValueResponse>>

    /**
     * Each RegisterResponse carries the service's message and, when present, a waitlistNumber.
     */
    @FormUrlEncoded
    @POST("register")
    fun registerForEvent(@Field("appUserId") appUserId: Int, @Field("eventID") eventID: Int, @Field("date") date: String): Observable<List<RegisterResponse>>

    /**
     * Cancels by scheduleID rather than by eventID, unlike registerForEvent.
     */
    @FormUrlEncoded
    @POST("unregister")
    fun unregisterFromSchedule(@Field("scheduleID") scheduleID: Int, @Field("appUserId") appUserId: Int): Observable<List<UnregisterResponse>>

    @GET("instructors")
    fun getEventInstructorList(@Query("eventGroupId") eventGroupId: Int, @Query("organizationID") organizationID: Int): Observable<List<FitnessProInstructor>>

    /**
     * MainActivity compares these ids with the stored seen set to decide on the tab badge.
     */
    @GET("notifications")
    fun getUserNotifications(@Query("userId") userId: Int): Observable<List<Notification>>

    /**
     * Unlike the list-returning writes above, the delete answers with a single IdValueResponse.
     */
    @FormUrlEncoded
    @POST("notifications/delete")
    fun deleteNotification(@Field("id") id: Int, @Field("appUserId") appUserId: Int): Observable<IdValueResponse>

    @FormUrlEncoded
    @POST("notifications/deleteReview")
    fun deleteClassReviewReminder(@Field("id") id: Int): Observable<IdValueResponse>

    /** An empty list means the user name or password is wrong. */
    @FormUrlEncoded
    @POST("signin")
    fun signIn(@Field("userName") userName: String, @Field("password") password: String): Observable<List<User>>

    /** Sign-up lookup: an empty list means no member without an account matches. */
    @GET("member")
    fun findMember(@Query("barcode") barcode: String, @Query("lastName") lastName: String): Observable<List<User>>

    /**
     * Retrofit leaves out a null field, which User.updateInfo relies on to send only the values it
     * was given.
     */
    @FormUrlEncoded
    @POST("user/update")
    fun updateUserInfo(
        @Field("appUserId") appUserId: Int,
        @Field("screenName") screenName: String?,
        @Field("password") password: String?,
        @Field("defaultOrganizationId") defaultOrganizationId: Int?
    ): Observable<List<IdValueResponse>>

    /**
     * Unlike the other user reads, this answers with one Organization, not a list.
     */
    @GET("user/favoriteOrganization")
    fun getFavoriteOrganization(@Query("appUserId") appUserId: Int): Observable<Organization>

    @GET("user/schedule")
    fun getUserScheduleList(@Query("appUserId") appUserId: Int): Observable<List<ScheduleItem>>

    @GET("user/organizations")
    fun getOrganizationsByMember(@Query("appUserId") appUserId: Int): Observable<List<Organization>>

    /**
     * A single UserStats object; counts absent from the JSON stay at 0.
     */
    @GET("user/stats")
    fun getUserStats(@Query("appUserId") appUserId: Int): Observable<UserStats>

    @GET("user/services")
    fun getUserServices(@Query("appUserId") appUserId: Int): Observable<List<UserService>>

    @GET("user/reservations")
    fun getUserReservations(@Query("appUserId") appUserId: Int): Observable<List<Reservation>>

    /**
     * reservationID is the Reservation model's id as listed by getUserReservations.
     */
    @FormUrlEncoded
    @POST("user/reservations/cancel")
    fun cancelReservation(@Field("reservationID") reservationID: Int, @Field("appUserId") appUserId: Int): Observable<IdValueResponse>

    /**
     * rating and comment go unchecked from the caller into the form.
     */
    @FormUrlEncoded
    @POST("review")
    fun sendClassReview(
        @Field("scheduleID") scheduleID: Int,
        @Field("appUserId") appUserId: Int,
        @Field("rating") rating: Int,
        @Field("comment") comment: String
    ): Observable<IdValueResponse>

    /**
     * Checks the member in at the one club given by organizationID.
     */
    @FormUrlEncoded
    @POST("checkin")
    fun checkIn(@Field("appUserId") appUserId: Int, @Field("organizationID") organizationID: Int): Observable<IdValueResponse>
}
