package zendaza.no.melretix.modern.main

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.data.CookieConsent
import zendaza.no.melretix.livedata.Lives
import zendaza.no.melretix.modern.usecase.RelegitimizationPopupDecider
import zendaza.no.melretix.modern.usecase.RelegitimizationPopupDecision
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig
import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.Event
import zendaza.no.melretix.utils.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.skandiabanken.R

@SuppressLint("StaticFieldLeak")
class BankViewModel(
    savedStateHandle: SavedStateHandle,
    prefs: UserSettings,
    session: MelretixSession,
    relegitimizationPopupUseCase: RelegitimizationPopupDecider,
    private val context: Context,
    private val bankDataSource: BankService
) : ViewModel() {

    val loggedIn = MutableStateFlow(false)

    val webViewLoggedIn = savedStateHandle.getLiveData<Boolean>("webViewLoggedIn")

    val currentFragment = savedStateHandle.getLiveData<Int?>("currentFragment")

    val nextTask = savedStateHandle.getLiveData<String>("nextTask")

    val showBlockingLoader = savedStateHandle.getLiveData("showBlockingLoader", true)
    val loginState = session.expiredFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        // Hide the blocking loader when there is no pending consent
        viewModelScope.launch(Dispatchers.IO){
            val result = bankDataSource.customerHasTasks()
            if(result is AsyncResult.Success && !result.value){
                showBlockingLoader.postValue(false)
            }
        }
    }

    val userPrefs: LiveData<CookieConsent> =
        prefs.observeCookieConsent().asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    val popupState = relegitimizationPopupUseCase
        .combine(
            webViewLoggedIn.asFlow(),
            currentFragment.asFlow().map {
                listOf(R.id.consent_fragment, R.id.consent_detailed_fragment).contains(it)
            },
            currentFragment.asFlow().map { it == R.id.blocking_web_fragment }
        )
        .distinctUntilChanged()
        .map { Event(it) }
        .stateIn(viewModelScope, Event(RelegitimizationPopupDecision.ShouldNotBeShown))

    fun setToolbarConfig(toolbarConfig: ToolbarConfig) {
        toolbarConfigSource.value = toolbarConfig
    }

    private val customerStatus = bankDataSource.getCustomerStatus()

    val unreadCount: LiveData<Int> = customerStatus.map {
        if (it != null) {
            it.notifications.count { it.showInProfileMenu } + it.unreadMessagesSinceLastLogin
        } else {
            0
        }
    }.asLiveData(viewModelScope.coroutineContext)

    private val toolbarConfigSource = MutableLiveData(ToolbarConfig(startTitle = context.getString(R.string.navigation_home_title)))

    val toolbarConfig = Lives.combine(toolbarConfigSource, currentFragment) { config, fragment ->
        when (fragment) {
            R.id.home_fragment -> ToolbarConfig(startTitle = context.getString(R.string.navigation_home_title))
            R.id.menu_fragment -> ToolbarConfig(startTitle = context.getString(R.string.navigation_menu_title))
            R.id.save_fragment -> ToolbarConfig(startTitle = context.getString(R.string.navigation_savings_title))
            R.id.edit_accounts_fragment -> ToolbarConfig(centerTitle = "Endre kontovisning")
            R.id.filter_fragment -> ToolbarConfig(centerTitle = "Filtrer transaksjoner")
            R.id.transaction_details_fragment -> config
            R.id.category_details_fragment -> config
            R.id.account_fragment -> config
            R.id.external_web_view_dialog_fragment -> ToolbarConfig(visible = false)
            R.id.blocking_web_fragment -> ToolbarConfig(visible = false)
            R.id.consent_fragment -> ToolbarConfig(visible = false)
            R.id.consent_detailed_fragment -> ToolbarConfig(visible = false)
            else -> ToolbarConfig()
        }
    }

    val mainTabFragments = setOf(
        R.id.home_fragment,
        R.id.save_fragment,
        R.id.transfer_fragment,
        R.id.due_fragment,
        R.id.menu_fragment
    )

    val webOrSubMenu = currentFragment.map {
        (mainTabFragments + setOf(R.id.web_fragment, R.id.sub_menu_fragment)).contains(it)
    }

    val logoutVisible = currentFragment.map {
        setOf(R.id.logout_fragment).contains(it)
    }

    val webViewVisible =
        Lives.combine(currentFragment, webViewLoggedIn) { fragment, loggedIn ->
            loggedIn && setOf(
                R.id.save_fragment,
                R.id.transfer_fragment,
                R.id.due_fragment,
                R.id.web_fragment,
                R.id.logout_fragment,
                R.id.blocking_web_fragment,
                R.id.pdf_file_loader_dialog_fragment
            ).contains(fragment)
        }.distinctUntilChanged()

    private val webViewUrlSource = savedStateHandle.getLiveData<String>("_webViewUrl", "")
    val webViewUrl = MediatorLiveData<String?>().apply {
        value = null
        addSource(Lives.combine(webViewUrlSource, webViewLoggedIn, webViewVisible) { url, loggedIn, visible ->
            when {
                loggedIn && !visible -> "file:///android_asset/index.html"
                loggedIn && visible -> url
                else -> null
            }
        }) { value = it }
    }

    fun setWebViewUrlSource(url: String) {
        webViewUrlSource.value = url
    }
}
