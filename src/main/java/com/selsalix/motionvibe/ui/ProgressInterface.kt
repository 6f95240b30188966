package com.selsalix.motionvibe.ui

// A screen that shows a busy indicator while requests run.
interface ProgressInterface {
    /**
     * Callers show this when a request starts and hide it when it ends.
     */
    fun showProgress()
    fun hideProgress()
}
