/*
 * Shows the account screen. It fills its views from the stored User and lists two links that open
 * the services and reservations screens through MainActivity. It loads the home club name with a
 * request. When no user is stored, nothing is filled and no request is made. The binding exists
 * only between onCreateView and onDestroyView. onDestroyView clears the subscriptions before
 * dropping the binding, so a late answer does not reach a released view.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentAccountBinding
import com.selsalix.motionvibe.ui.adapter.FeaturedLinkDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.fragment.account.UserReservationsFragment
import com.selsalix.motionvibe.ui.fragment.account.UserServicesFragment
import com.selsalix.motionvibe.utils.loadCircularDrawable
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

// The account tab: the member's details, and the way to their services and reservations.
@AndroidEntryPoint(Fragment::class)
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is set by the time onViewCreated runs.
     */
    @Inject
    lateinit var appService: AppService

    private var _binding: FragmentAccountBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored user the screen stays as inflated and the home club is never requested.
        val user = User.get(requireContext()) ?: return
        with(binding) {
            // Missing names are dropped, so a member with only a last name gets no leading space.
            accountUserFullName.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
            accountUsername.text = user.screenName
            accountUserImage.loadCircularDrawable(user.profileFileName ?: "")
            accountMemberBarcode.text = user.memberBarcode
            accountRecyclerView.layoutManager = LinearLayoutManager(context)
            accountRecyclerView.adapter = DelegateAdapter().apply {
                updateItems(listOf(
                    link(R.string.account_services) { UserServicesFragment() },
                    link(R.string.account_reservations) { UserReservationsFragment() }
                ))
            }
        }
        // Errors are only printed; the home club text then keeps whatever the layout gave it.
        user.getFavoriteOrganization(appService).subscribe(
            { binding.accountHomeClub.text = it.organizationName },
            { it.printStackTrace() }
        ).addTo(disposable)
    }

    /**
     * The empty link means the row's own web-opening step does nothing, so a tap only navigates;
     * screen() builds a new fragment on each tap.
     */
    private fun link(@StringRes title: Int, screen: () -> Fragment) = FeaturedLinkDisplayableItem(
        title = getString(title),
        link = "",
        onClick = { _, _, _ -> (activity as MainActivity).navigateToOld(screen()) }
    )

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the container usable when the view is created
        // again.
        disposable.clear()
        _binding = null
        super.onDestroyView()
    }
}
