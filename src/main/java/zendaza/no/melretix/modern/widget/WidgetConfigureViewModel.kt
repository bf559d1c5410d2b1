/*
 * Backs a home-screen balance widget's setup screen. It loads the user's accounts and turns them
 * into a list of title, text and account rows. It tracks which account row is picked and sends
 * WidgetState events when the save or cancel button is pressed. The loading flag, accountsResponse
 * and selectedAccountId flows feed the derived text, items and listener flows, which are all
 * shared eagerly in viewModelScope. The screen should call refresh() to fill the list.
 */
package zendaza.no.melretix.modern.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.viewcomponents.AccountListItem
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.toAccountModel
import zendaza.no.melretix.services.BankRepository
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.MelretixService
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.feed.BFFAccounts
import no.skandiabanken.R

@SuppressLint("StaticFieldLeak")
class WidgetConfigureViewModel(
    private val appContext: Context,
    private val widgetArgs: BalanceWidgetArgs,
) : ViewModel() {

    /**
     * Uses SharingStarted.Eagerly, so each derived flow starts collecting when the property is set
     * up, not when the UI first observes it.
     */
    fun <T> Flow<T>.stateIn(initial: T): StateFlow<T> {
        return stateIn(viewModelScope, SharingStarted.Eagerly, initial)
    }

    /**
     * Only one load can run at a time, because later calls return early while loading is true.
     */
    private suspend fun loadAccounts(context: Context, service: MelretixService) {
        if (loading.value) {
            return
        }
        loading.value = true
        withContext(Dispatchers.IO) {
            val bank: BankService = BankRepository(context, service, BankUrls(context))
            // On Failure, accountsResponse keeps its previous value, so the list keeps showing the
            // last accounts loaded, or stays empty if none were loaded.
            when (val result = bank.getAccounts()) {
                is AsyncResult.Success -> {
                    accountsResponse.value = result.value
                }
                is AsyncResult.Failure -> {
                }
            }
            // Reset on both Success and Failure so that later refresh() calls can load again.
            loading.value = false
        }
    }

    private val widgetId = widgetArgs.appWidgetId
    private val events = MutableLiveData<Event<WidgetState>>()

    private val loading = MutableStateFlow(false)
    private val accountsResponse = MutableStateFlow<BFFAccounts?>(null)
    /**
     * A null response or null accounts list maps to an empty list, which the text, button and save
     * logic below treat as "needs login".
     */
    private val accounts: StateFlow<List<AccountListItem>> =
        accountsResponse.map { it?.accounts?.map { account -> account.toAccountModel() } ?: emptyList() }
            .stateIn(initial = emptyList())

    /**
     * Starts from getWidgetAccount's value for this widget id, so a widget that is changing its
     * account can open with its current account selected.
     */
    private val selectedAccountId = MutableStateFlow(getWidgetAccount(appContext, widgetId))

    private val itemBinding = ItemBinding.of<ViewComponent> { binding, index, item ->
        bindItem(binding, index, item)
    }

    /**
     * These derived properties read loading and accounts while they are being initialised, so
     * those flows must stay declared above them.
     */
    private val descText = loading.combine(accounts) { loading, accounts ->
        if (!loading && accounts.isEmpty()) {
            return@combine appContext.getString(R.string.widget_config_login)
        }
        if (widgetArgs.changeAccount) {
            appContext.getString(R.string.widget_config_text_change)
        } else {
            appContext.getString(R.string.widget_config_text_create)
        }
    }.stateIn("")

    private val cancelClickListener: OnClickListener = OnClickListener { onCancelClick(it) }

    /**
     * Two fixed rows come first, then the accounts, so three accounts give five items.
     */
    private val items = descText.combine(accounts) { descText, accounts ->
        listOf(
            WidgetTitleComponent(
                AppCompatResources.getDrawable(
                    appContext,
                    R.drawable.ic_phone_heart
                ),
                appContext.getString(R.string.widget_config_title)
            ),
            WidgetTextComponent(
                descText,
                if (WidgetConfig.enabled) appContext.getString(R.string.widget_config_subtitle) else "",
            ),
            *accounts.toTypedArray(),
        )
    }.stateIn(initial = emptyList())

    private val buttonText = loading.combine(accounts) { loading, accounts ->
        if (!loading && accounts.isEmpty()) {
            return@combine appContext.getString(R.string.log_in_button)
        }
        appContext.getString(R.string.widget_lagre)
    }.stateIn("")

    /**
     * The listener is rebuilt each time any of the three flows changes, and each copy uses the
     * values it was built with. The ignoreClick initial listener does nothing until the first
     * combined value arrives.
     */
    private val saveClickListener = combine(loading, accounts, selectedAccountId) { loading, accounts, selectedAccountId ->
        OnClickListener {
            if (!loading && accounts.isEmpty()) {
                events.value = Event(WidgetError)
                return@OnClickListener
            }
            // With no account picked, pressing save does nothing and sends no event.
            if (selectedAccountId == "") {
                return@OnClickListener
            }
            if (widgetArgs.changeAccount) {
                events.value = Event(WidgetChange(selectedAccountId))
            } else {
                events.value = Event(WidgetCreate(selectedAccountId))
            }
        }
    }.stateIn(OnClickListener { ignoreClick(it) })

    private fun ignoreClick(view: View) {}

    // The numbers are data binding variable ids.
    private fun bindItem(
        binding: ItemBinding<*>,
        index: Int,
        item: ViewComponent
    ) {
        when (item) {
            is AccountListItem -> {
                // Only account rows get the click handler and the selectedAccountId flow, which
                // lets their layout show the current selection.
                binding
                    .set(1, R.layout.widget_account_item)
                    .bindExtra(12, OnClickListener { onAccountClick(item, it) })
                    .bindExtra(14, selectedAccountId)
            }
            is WidgetTitleComponent ->
                binding.set(11, R.layout.widget_component_title)
            is WidgetTextComponent ->
                binding.set(11, R.layout.widget_component_text)
        }
    }

    /**
     * The cast holds because this handler is only bound to AccountListItem rows in bindItem.
     */
    private fun onAccountClick(item: ViewComponent, view: View) {
        selectedAccountId.value = (item as AccountListItem).accountNumber
    }

    /**
     * Cancel sends WidgetLoading rather than a separate cancel state.
     */
    private fun onCancelClick(view: View) {
        events.value = Event(WidgetLoading)
    }

    /**
     * Checks for a logged-in session first. Without one it sends WidgetError instead of trying to
     * load.
     */
    fun refresh(): Job = viewModelScope.launch {
        val service = MelretixService(appContext)
        if (service.isLoggedIn()) {
            loadAccounts(appContext, service)
        } else {
            events.value = Event(WidgetError)
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also write the loading flag that
     * loadAccounts uses as its guard.
     */
    fun getLoading(): MutableStateFlow<Boolean> = loading

    fun getItemBinding(): ItemBinding<ViewComponent> = itemBinding

    fun getButtonText(): StateFlow<String> = buttonText

    fun getCancelClickListener(): OnClickListener = cancelClickListener

    fun getItems(): StateFlow<List<ViewComponent>> = items

    fun getEvents(): LiveData<Event<WidgetState>> = events

    fun getSaveClickListener(): StateFlow<OnClickListener> = saveClickListener
}
