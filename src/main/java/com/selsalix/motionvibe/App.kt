package com.selsalix.motionvibe

import android.app.Application
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.GlobalErrorEvent
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.utils.ObservedPreferences
import com.selsalix.motionvibe.utils.UserPrefs
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

// The application: Hilt's root, and the holder of the singletons for classes that are not entry points.
@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    /**
     * Hilt injects these when the application is created; BaseFragment reads them through
     * applicationContext, so they exist before any screen does.
     */
    @Inject lateinit var appService: AppService
    /**
     * One shared subject: every event posted here reaches every current subscriber, such as
     * MainActivity's toast.
     */
    @Inject lateinit var errorBus: PublishSubject<GlobalErrorEvent>
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var observedPreferences: ObservedPreferences
    @Inject lateinit var userPrefs: UserPrefs
}
