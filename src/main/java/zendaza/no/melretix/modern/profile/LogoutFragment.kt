/*
 * Shows the logout layout and, once its view exists, points the activity-scoped web view model at
 * the logout URL, logs out of the bank service and adds a menu provider.
 */
package zendaza.no.melretix.modern.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.LogoutFragmentBinding

import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.FragmentExtension

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Simple Fragment which points the web view to the logout URL and clears any session information
 * after the user has triggered the log out process
 */
class LogoutFragment : Fragment() {

    /**
     * Being activity-scoped, this is the same WebViewModel instance that other fragments of the
     * activity get, so the URL set here reaches them.
     */
    private val webViewModel: WebViewModel by activityViewModel()
    private val bankUrls: BankUrls by inject()
    private val bankService: BankService by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return LogoutFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL is set before logout() runs, and both steps repeat on every view creation, for
        // example after a configuration change.
        webViewModel.setUrl(bankUrls.logoutUrl())
        bankService.logout()
        with(FragmentExtension) { addMenuProvider() }
    }
}
