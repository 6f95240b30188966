/*
 * Builds short snackbars whose text and background colour come from the outcome enum, always with
 * white text.
 */
package com.selsalix.motionvibe.views

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.selsalix.motionvibe.R

// The app's short confirmation bar, coloured by outcome.
object MotionvibeSnackbar {

    /**
     * text is a string resource and color a colour resource, both resolved only when a bar is
     * made.
     */
    enum class SnackbarType(val text: Int, val color: Int) {
        Positive(R.string.snackbar_positive, R.color.colorTurquoiseGreen),
        Negative(R.string.snackbar_negative, R.color.snackbarNegativeColor)
    }

    /**
     * Snackbar.make throws IllegalArgumentException when view has no suitable parent; that case
     * returns null, so callers must handle a missing bar.
     */
    fun make(view: View, type: SnackbarType): Snackbar? = try {
        Snackbar.make(view, type.text, Snackbar.LENGTH_SHORT).apply {
            setBackgroundTint(ContextCompat.getColor(view.context, type.color))
            setTextColor(Color.WHITE)
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
