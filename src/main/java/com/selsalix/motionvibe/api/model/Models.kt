/*
 * Holds the shapes Gson fills from the club service's JSON. A field absent from the JSON keeps its
 * declared default. Notification declares no defaults, so Gson creates it without a constructor
 * and absent fields read as null or 0. Organization and ScheduleResultItem are Serializable and
 * can therefore be put in a Bundle or Intent.
 */
package com.selsalix.motionvibe.api.model

import java.io.Serializable

// Gson models of the club service's answers (defaults give Gson a no-argument constructor).

data class Organization(
    val organizationID: Int = 0,
    val organizationName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val phone: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : Serializable

data class ClubHours(val days: String? = null, val hours: String? = null)

data class Promotion(
    val promotionID: Int = 0,
    val promotionTitle: String? = null,
    val promotionAbout: String? = null,
    val promotionImage: String? = null,
    val promotionLink: String? = null,
)

/**
 * An organizationID of 0 means the JSON carried none.
 */
data class AppBanner(
    val bannerID: Int = 0,
    val organizationID: Int = 0,
    val title: String? = null,
    val imageUrl: String? = null,
    val link: String? = null,
)

/**
 * The member's own schedule rows from getUserScheduleList; a scheduleID of 0 marks a row without
 * one.
 */
data class ScheduleItem(
    val scheduleID: Int = 0,
    val eventName: String? = null,
    val scheduleDate: String? = null,
    val localTime: String? = null,
    val organizationName: String? = null,
)

/** Dates are "/Date(epoch ms)/" texts; times are "h:mm a"; duration is "N min". */
data class ScheduleResultItem(
    val scheduleID: Int = 0,
    val eventID: Int? = null,
    val eventGroupId: Int? = null,
    val organizationID: Int? = null,
    val organizationName: String? = null,
    val scheduleDate: String? = null,
    val localTime: String? = null,
    val localEndTime: String? = null,
    val duration: String? = null,
    val isFavorite: Boolean? = null,
    val eventName: String? = null,
    val studioName: String? = null,
    val instructorNameArray: List<String>? = null,
    val instructorPicsLiveArray: List<String>? = null,
    val registrationDateLocal: String? = null,
    val registrationOpen: Boolean? = null,
    val isRegistered: Boolean? = null,
    val checkInOpen: Boolean? = null,
    val isCheckedIn: Boolean? = null,
    val highDemand: Boolean? = null,
    val allowWaitlist: Boolean = false,
    val scheduleRegisterCount: Int = 0,
    val maximumSignUp: Int = 0,
    val studioMapName: String? = null,
    val scheduleWaitListCount: Int? = null,
    val isCycle: Boolean? = null,
    val waitingListID: Int = 0,
    val intensityLevel: String? = null,
    val experience: String? = null,
    val eventDescription: String? = null,
) : Serializable

/**
 * A null list means the JSON had no scheduleResultList, as distinct from an empty one.
 */
data class ScheduleResult(val scheduleResultList: List<ScheduleResultItem>? = null)

/**
 * waitlistNumber stays null unless the service sends one.
 */
data class RegisterResponse(val waitlistNumber: Int? = null, val message: String? = null)

data class UnregisterResponse(val message: String? = null, val scheduleID: Int? = null)

/**
 * ID and value default to empty strings, so a reply without them reads as "" rather than null;
 * User.updateInfo looks for "Success" inside value.
 */
data class IdValueResponse(val ID: String = "", val value: String = "")

/**
 * instructorID defaults to 0, and every name part may be null.
 */
data class FitnessProInstructor(
    val instructorID: Int = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val profileFileNameMobile: String? = null,
)

/** messageTime is the service's age text ("now", "N mins ago", "N hrs ago", "1 day ago", "N days ago"). */
class Notification(
    val id: Int,
    val messageType: String?,
    val messageHeader: String?,
    val messageLabel: String?,
    val messageSubject: String?,
    val messageText: String?,
    val messageTime: String?,
    val profileFileName: String?,
    val scheduleID: Int?,
    val reviewDateHeader: String?,
    val instructorName1: String?,
    val instructorName2: String?,
    val instructorName3: String?,
    val instructorPic1: String?,
    val instructorPic2: String?,
    val instructorPic3: String?,
    val eventName: String?,
    val messageDate: String?,
)

/**
 * All three counters read 0 when absent, so a new member and a missing field look the same.
 */
data class UserStats(val checkInsCount: Int = 0, val totalCheckIns: Int = 0, val rewardPoints: Int = 0)

/**
 * Every field is non-null with an empty or false default, so rows can be bound without null
 * checks.
 */
data class UserService(
    val title: String = "",
    val purchaseDate: String = "",
    val expireDate: String = "",
    val remainingSessions: String = "",
    val isActive: Boolean = false,
)

/**
 * reservationID is what cancelReservation takes.
 */
data class Reservation(
    val reservationID: Int = 0,
    val date: String = "",
    val instructor: String = "",
    val location: String = "",
    val program: String = "",
)

/** A department as the service lists it; DepartmentImage.getAll turns it into a tile. */
data class Department(
    val name: String? = null,
    val image: String? = null,
    val navigationLink: String? = null,
    val classGroupID: Int = 0,
    val categoryID: Int = 0,
)
