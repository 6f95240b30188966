/*
 * Hosts the signed-in screens. Selecting a bottom tab replaces the content and clears the back
 * stack, while navigateToOld and showDialogFragment push screens on top; the back stack listener
 * hides the tab bar whenever anything is pushed. onCreate shows each GlobalErrorEvent from the
 * injected bus as a toast on the main thread. It also badges the notifications tab when the
 * service returns an id not in the stored seen set. The progress overlay follows a count of
 * running requests, and every subscription ends in onDestroy.
 */
package com.selsalix.motionvibe

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.GlobalErrorEvent
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.fragment.AccountFragment
import com.selsalix.motionvibe.ui.fragment.CheckInBottomSheetDialog
import com.selsalix.motionvibe.ui.fragment.HomeFragment
import com.selsalix.motionvibe.ui.fragment.NotificationsFragmentNew
import com.selsalix.motionvibe.utils.setStatusBar
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

// The signed-in app: home, notifications and account tabs; other screens go over them with back stack.
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), ProgressInterface {

    @Inject lateinit var appService: AppService
    @Inject lateinit var errorBus: PublishSubject<GlobalErrorEvent>
    @Inject lateinit var analytics: Analytics

    private val disposable = CompositeDisposable()
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var progress: View
    private var running = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = findViewById(R.id.mainBottomNavigation)
        progress = findViewById(R.id.progressOverlay)
        bottomNavigation.setOnItemSelectedListener { showTab(it.itemId); true }
        supportFragmentManager.addOnBackStackChangedListener {
            showBottomNavigation(supportFragmentManager.backStackEntryCount == 0)
        }
        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) showTab(R.id.navHome)
        // The empty error handler keeps an error on the bus from surfacing as an unhandled RxJava
        // error.
        errorBus.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() }, {})
            .addTo(disposable)
        // Without a stored user the badge check is skipped, though the error toasts above are
        // already subscribed.
        val user = User.get(this) ?: return
        val seen = (application as App).observedPreferences.notificationsID
        appService.getUserNotifications(userId = user.appUserId).subscribe({ notifications ->
            if (notifications.any { it.id !in seen }) bottomNavigation.getOrCreateBadge(R.id.navNotifications)
        }, {}).addTo(disposable)
    }

    private fun showTab(itemId: Int) {
        // Each selection makes a new fragment, so reselecting a tab reloads it; any id other than
        // notifications or account opens home.
        val fragment = when (itemId) {
            R.id.navNotifications -> NotificationsFragmentNew()
            R.id.navAccount -> AccountFragment()
            else -> HomeFragment()
        }
        // Popping inclusively with a null name empties the whole back stack, so screens pushed
        // over the previous tab are dropped and the bottom bar shows again.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, fragment).commit()
    }

    fun navigateToOld(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, fragment).addToBackStack(null).commit()
    }

    fun showDialogFragment(dialog: Fragment) {
        // On the back stack, so that back closes the dialog rather than the screen under it.
        if (dialog is DialogFragment) dialog.show(supportFragmentManager.beginTransaction().addToBackStack(null), dialog.javaClass.simpleName)
        else navigateToOld(dialog)
    }

    /**
     * Shown without a back stack entry, so the back stack listener is not triggered and the tab
     * bar stays visible.
     */
    fun showCheckInDialog(isCheckIn: Boolean) {
        CheckInBottomSheetDialog.getInstance(isCheckIn).show(supportFragmentManager, "CheckIn")
    }

    /** Back to the club's look after pages that recolour the status bar; this flavour has one look for all clubs. */
    fun changeTheme(@Suppress("UNUSED_PARAMETER") organization: Organization) {
        window.setStatusBar(this, R.color.mainBottomNavColor)
    }

    fun hideNotificationBadge() = bottomNavigation.removeBadge(R.id.navNotifications)

    fun showBottomNavigation(show: Boolean) {
        bottomNavigation.isVisible = show
    }

    /**
     * Counted as in LoginActivity: the overlay hides only when every showProgress has a matching
     * hideProgress.
     */
    override fun showProgress() = runOnUiThread { progress.isVisible = ++running > 0 }

    override fun hideProgress() = runOnUiThread { progress.isVisible = --running > 0 }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}
