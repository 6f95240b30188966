/*
 * Shows the member card in a bottom sheet: the home club name from ObservedPreferences, and the
 * stored barcode as text and as a CODE_128 image. When the sheet is opened for a check-in, it also
 * shows a button that calls AppService.checkIn. A successful check-in writes the reply into the
 * result text and refreshes the stored stats, whose setters announce the new totals on
 * ObservedPreferences.observable. Requests live in one CompositeDisposable, which is cleared when
 * the view is destroyed.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.utils.ObservedPreferences
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

// The member's card (home club, barcode and number) and, for a check-in, the check-in at the home club.
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CheckInBottomSheetDialog : Hilt_CheckInBottomSheetDialog() {

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var observedPreferences: ObservedPreferences

    private val disposable = CompositeDisposable()

    companion object {
        private const val IS_CHECK_IN = "isCheckIn"
        fun getInstance(isCheckIn: Boolean) = CheckInBottomSheetDialog().apply {
            arguments = bundleOf(IS_CHECK_IN to isCheckIn)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_check_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored user, the sheet keeps the layout's empty views and no click listener is
        // set.
        val user = User.get(requireContext()) ?: return
        val barcode = user.memberBarcode ?: ""
        view.findViewById<TextView>(R.id.checkInClub).text = observedPreferences.homeClub?.organizationName
        view.findViewById<TextView>(R.id.checkInNumber).text = barcode
        // An empty barcode skips the image, so the image view keeps what the layout gives it; the
        // number line is still set to the empty string.
        if (barcode.isNotEmpty())
            view.findViewById<ImageView>(R.id.checkInBarcode)
                .setImageBitmap(BarcodeEncoder().encodeBitmap(barcode, BarcodeFormat.CODE_128, 600, 150))
        val result = view.findViewById<TextView>(R.id.checkInResult)
        view.findViewById<View>(R.id.checkInButton).apply {
            // getBoolean falls back to false, so a sheet built without getInstance hides the
            // button.
            isVisible = requireArguments().getBoolean(IS_CHECK_IN)
            setOnClickListener { button ->
                button.isEnabled = false
                // The button is disabled before the request, so repeated taps cannot send several
                // check-ins. Only the error path turns it back on, so after a success it stays off
                // for this sheet.
                appService.checkIn(user.appUserId, user.favoriteOrganizationID).subscribe({
                    result.text = it.value
                    observedPreferences.refreshStats(appService, user.appUserId)
                }, {
                    button.isEnabled = true
                    result.text = it.message
                }).addTo(disposable)
            }
        }
    }

    /**
     * clear, unlike dispose, leaves the container usable if the fragment makes a new view, and it
     * stops pending replies from writing into views that are gone.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }
}
