package com.selsalix.motionvibe.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt

// A spinning progress indicator whose colour is set from code.
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    fun setProgressColor(@ColorInt color: Int) {
        // Only the indeterminate drawable is tinted; a determinate bar keeps its colour.
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
