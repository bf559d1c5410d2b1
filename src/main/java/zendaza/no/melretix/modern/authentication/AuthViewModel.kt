/*
 * Holds the authentication screen's UI state. The tab selection starts from the launch arguments
 * and changes through selectTab. The appbar flag is derived from the selected tab and a toggle.
 */
package zendaza.no.melretix.modern.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AuthViewModel(private val args: AuthActivityArgs) : ViewModel() {
    val selectedTab = MutableStateFlow(args.authTab)
    val selectedTabFlow: StateFlow<Int> = selectedTab
    val supportedDevice = MutableStateFlow(false)
    /**
     * These three flags are computed once from the args and do not follow later changes.
     */
    val hasPushMessage: Boolean = args.pushMessage != null
    val hasDestinationUrl: Boolean = args.destinationUrl != null
    val hasLoginPinCode: Boolean = args.loginPinCode != null
    val appbarToggle: MutableStateFlow<Boolean> = MutableStateFlow(false)
    fun selectTab(tab: Int) {
        selectedTab.value = tab
    }

    // The appbar is hidden only while the toggle is set and the first tab is selected
    val showAppbar: StateFlow<Boolean> = combine(
        appbarToggle, selectedTabFlow
    ) { appBarToggle, selectedTab ->
        if (!appBarToggle) true else selectedTab != 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

}
