/*
 * Builds web page addresses from one base. Each page call appends the page name, the build's
 * network id as n, and, when given, the user id as a and the organization id as c. fillTokens
 * instead rewrites bracketed tokens inside a link that comes from elsewhere.
 */
package com.selsalix.motionvibe

// Web pages of the featured links, with the member's ids filled in.
object Links {

    private const val WEB = "https://fitness-portal.example/"

    /** Fills every spelling of the [NetworkID], [AppUserID] and [FavoriteOrganizationID] tokens. */
    fun fillTokens(link: String, appUserId: Int, favoriteOrganizationId: Int) =
        Regex("\\[(\\w+)]").replace(link) {
            // Underscores are dropped and case is ignored, so [App_User_ID] and [appuserid] both
            // become appUserId; a bracketed word that matches none of the three, such as [Foo],
            // stays as written.
            when (it.groupValues[1].replace("_", "").lowercase()) {
                "networkid" -> "${BuildConfig.NETWORK_ID}"
                "appuserid" -> "$appUserId"
                "favoriteorganizationid" -> "$favoriteOrganizationId"
                else -> it.value
            }
        }

    /**
     * Null ids are left out: page("Faq.aspx") ends at the n parameter, while uid 7 and org 3 add
     * &a=7&c=3 in that order.
     */
    private fun page(name: String, uid: Int? = null, org: Int? = null) =
        WEB + name + "?n=" + BuildConfig.NETWORK_ID + (uid?.let { "&a=$it" } ?: "") + (org?.let { "&c=$it" } ?: "")

    fun vibeWithPros(uid: Int, favoriteOrganizationId: Int) = page("FindPros.aspx", uid, favoriteOrganizationId)
    fun account(uid: Int, favoriteOrganizationId: Int) = page("Account.aspx", uid, favoriteOrganizationId)
    fun accountReservations(uid: Int, favoriteOrganizationId: Int) = page("AccountReservations.aspx", uid, favoriteOrganizationId)
    fun inviteFriends(uid: Int) = page("InviteFriends.aspx", uid)
    fun whatsHot(uid: Int? = null) = page("WhatsHot.aspx", uid)
    fun viewTiltonRewards(uid: Int, favoriteOrganizationId: Int) = page("Rewards.aspx", uid, favoriteOrganizationId)
    fun sendFeedback(uid: Int, favoriteOrganizationId: Int) = page("Feedback.aspx", uid, favoriteOrganizationId)
    fun whatsHotMerrit(uid: Int, favoriteOrganizationId: Int) = page("WhatsHotClub.aspx", uid, favoriteOrganizationId)
    fun viewCaliforniaFamilyFitnessRewards(uid: Int) = page("MemberRewards.aspx", uid)
    fun purchaseTennisLessons() = page("TennisLessons.aspx")
    fun faq() = page("Faq.aspx")
    fun contactMemberService() = page("ContactUs.aspx")
    fun campRegistration() = page("Camps.aspx")
    fun whatsHotNike() = page("WhatsHotCampus.aspx")
    fun missions() = page("Missions.aspx")
    fun nikeSleep() = page("SleepPrograms.aspx")
    fun whatsHotTownPlace() = page("WhatsHotTown.aspx")
}
