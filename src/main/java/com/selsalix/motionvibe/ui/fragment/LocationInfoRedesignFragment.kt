/*
 * Shows a club's details in a bottom sheet on the shared dialog_home_info layout. The name is the
 * title, and the address, city and phone appear at once. The same text is then shown again with
 * the opening hours appended once AppService returns them. The club arrives as Gson JSON in the
 * arguments, which getInstance sets.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.ui.adapter.hoursLine
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

// Bottom sheet with a club's name, address, phone and opening hours.
@AndroidEntryPoint(BottomSheetDialogFragment::class)
open class LocationInfoRedesignFragment : Hilt_LocationInfoRedesignFragment() {

    @Inject
    lateinit var appService: AppService

    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was not built through getInstance, the only
        // place here that sets KEY_CLUB.
        val club = Gson().fromJson(requireArguments().getString(KEY_CLUB), Organization::class.java)
        val name = club.organizationName ?: ""
        // Null address parts become empty strings, so the format string still gets its three
        // arguments.
        val contact = getString(R.string.home_location_contact, club.address ?: "", club.city ?: "", club.phone ?: "")
        bindHomeInfo(view, name, contact) { dismiss() }
        // The second bindHomeInfo rewrites the title, text and listener. For example, contact "X"
        // with two hours entries becomes "X", a blank line, then one hoursLine per entry. On
        // failure, the error goes to Crashlytics and the sheet keeps the contact-only text.
        appService.getOrganizationHours(organizationID = club.organizationID).subscribe({ hours ->
            val text = contact + "\n\n" + hours.joinToString("\n", transform = ::hoursLine)
            bindHomeInfo(view, name, text) { dismiss() }
        }, {
            FirebaseCrashlytics.getInstance().recordException(it)
        }).addTo(disposable)
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CLUB = "club"

        fun getInstance(club: Organization) = LocationInfoRedesignFragment().apply {
            arguments = bundleOf(KEY_CLUB to Gson().toJson(club))
        }
    }
}
