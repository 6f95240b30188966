package com.selsalix.motionvibe.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The toolbar and status bar a BaseFragment shows; -1 leaves a colour as the layout has it.
 * ScheduleFragment names the toolbar's parts differently: those five names default to the first five.
 */
data class NavigationSettings(
    @StringRes val title: Int? = null,
    @DrawableRes val backImage: Int? = null,
    @ColorRes val statusBarColor: Int = -1,
    @ColorRes val toolbarColor: Int = -1,
    @ColorRes val toolbarTextColor: Int = -1,
    @StringRes val titleRes: Int? = title,
    @DrawableRes val leftIcon: Int? = backImage,
    @ColorRes val leftIconColor: Int = -1,
    @ColorRes val titleColor: Int = toolbarTextColor,
    @ColorRes val background: Int = toolbarColor,
)
