// Stand-in for the RxPermissions 3 library (no registry here serves it): asks through the activity.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits once: whether every permission is granted (asking the user for those that aren't). */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register(
                "rxpermissions${System.identityHashCode(emitter)}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher.unregister()
                emitter.onNext(result.values.all { it })
                emitter.onComplete()
            }
            launcher.launch(arrayOf(*permissions))
        }
    }
}
