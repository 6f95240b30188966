/*
 * Keeps two boolean flags in the private "user_prefs" preferences file; each getter reads straight
 * from the file and defaults to false, and each setter writes asynchronously with apply.
 */
package com.selsalix.motionvibe.utils

import android.content.Context

// Small per-user flags kept in SharedPreferences.
class UserPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    var isUsingToken: Boolean
        get() = prefs.getBoolean("isUsingToken", false)
        set(value) = prefs.edit().putBoolean("isUsingToken", value).apply()

    var wasChallengePopupShown: Boolean
        get() = prefs.getBoolean("wasChallengePopupShown", false)
        set(value) = prefs.edit().putBoolean("wasChallengePopupShown", value).apply()
}
