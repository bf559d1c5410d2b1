/*
 * Declares the app's two Koin modules. Each definition builds one type and fills its constructor
 * in one of two ways: get() resolves another definition by its type, and params.get() takes a
 * value that the caller passes when injecting. A single keeps one instance until its module is
 * unloaded. A factory builds a new instance for each request. A viewModel is kept in the
 * requesting screen's ViewModelStore.
 */
package zendaza.no.melretix

import app.ui.pager.PagerState
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import zendaza.no.melretix.modern.main.BankViewModel
import zendaza.no.melretix.modern.main.ChatViewModel
import zendaza.no.melretix.modern.main.ToolbarViewModel
import zendaza.no.melretix.modern.usecase.RelegitimizationPopupDecider
import zendaza.no.melretix.modern.usecase.RelegitimizationPopupStateUseCaseImpl
import zendaza.no.melretix.modern.authentication.AuthViewModel
import zendaza.no.melretix.modern.filter.FilterViewModel
import zendaza.no.melretix.modern.home.HomeViewModel
import zendaza.no.melretix.modern.home.account.AccountViewModel
import zendaza.no.melretix.modern.home.account.EditAccountsViewModel
import zendaza.no.melretix.modern.home.transaction.CategoryDetailsViewModel
import zendaza.no.melretix.modern.home.transaction.TransactionDetailsViewModel
import zendaza.no.melretix.modern.menu.MenuViewModel
import zendaza.no.melretix.modern.menu.SubMenuViewModel
import zendaza.no.melretix.modern.profile.ProfileViewModel
import zendaza.no.melretix.modern.search.SearchViewModel
import zendaza.no.melretix.modern.usecase.SalesbannerUseCase
import zendaza.no.melretix.services.BankRepository
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.DataStorePreferences
import zendaza.no.melretix.services.MelretixService
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.modern.widget.WidgetConfigureViewModel
import zendaza.no.melretix.modern.web.cookies.CookieConsentDetailedViewModel
import zendaza.no.melretix.modern.web.cookies.CookieConsentViewModel
import zendaza.no.melretix.modern.pdffileloaderdialog.PdfFileLoader
import zendaza.no.melretix.modern.pdffileloaderdialog.PdfFileLoaderDialogViewModel
import zendaza.no.melretix.modern.pdffileloaderdialog.PdfFileLoaderImpl
import zendaza.no.melretix.utils.ActivationTimer
import zendaza.no.melretix.utils.TimedItem

// What the app injects: loaded at start (App), the logged-in set reloaded at each login (AuthenticateActivity).
val commonModule = module {
    // Bound as the UserSettings interface, so dependents that ask for UserSettings get this
    // instance and never name DataStorePreferences.
    single<UserSettings> { DataStorePreferences(androidContext()) }
    // Its get() is filled by type from any loaded module. If no definition matches, the lookup
    // throws when MelretixSession is first requested.
    single { MelretixSession(get()) }
    single { BankUrls(androidContext()) }
    single<TimedItem> { ActivationTimer(androidContext()) }
    viewModel { PagerState(androidContext()) }
    viewModel { WebViewModel() }
    // params.get() takes the first value the caller passes with parametersOf. Injecting without
    // one throws.
    viewModel { params -> AuthViewModel(params.get()) }
    viewModel { params -> WidgetConfigureViewModel(androidContext(), params.get()) }
}

// Reloaded at each login, so the client and the repository's caches start fresh for the new session.
val loggedInModule = module {
    // As a single, one client instance is shared by everything that uses it until loggedInModule
    // is unloaded and loaded again.
    single { MelretixService(androidContext()) }
    single<BankService> { BankRepository(androidContext(), get(), get()) }
    single<RelegitimizationPopupDecider> { RelegitimizationPopupStateUseCaseImpl(androidContext(), get()) }
    // Five constructor arguments are resolved by type, and the app context sits fifth, so this
    // order must match the constructor.
    viewModel { BankViewModel(get(), get(), get(), get(), androidContext(), get()) }
    viewModel { ToolbarViewModel() }
    viewModel { ChatViewModel() }
    // A factory, so each view model that asks for it gets its own SalesbannerUseCase.
    factory { SalesbannerUseCase(get(), get()) }
    viewModel { HomeViewModel(androidContext(), get(), get(), get(), get()) }
    // The caller's parameter fills the first constructor argument; the others are resolved by
    // type.
    viewModel { params -> AccountViewModel(params.get(), get(), androidContext(), get(), get()) }
    viewModel { EditAccountsViewModel(androidContext(), get(), get(), get()) }
    viewModel { params -> TransactionDetailsViewModel(params.get(), get()) }
    viewModel { params -> CategoryDetailsViewModel(params.get(), androidContext(), get()) }
    viewModel { params -> FilterViewModel(params.get(), get()) }
    viewModel { MenuViewModel(get()) }
    viewModel { params -> SubMenuViewModel(params.get(), get(), get()) }
    viewModel { ProfileViewModel(androidContext(), get(), get(), get(), get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { CookieConsentViewModel(androidContext(), get()) }
    // Unlike in CookieConsentViewModel, the resolved dependency comes first and the context
    // second.
    viewModel { CookieConsentDetailedViewModel(get(), androidContext()) }
    factory<PdfFileLoader> { PdfFileLoaderImpl(androidContext()) }
    // The caller's parameter is the last argument, as for WidgetConfigureViewModel. The other
    // parameterised view models take it first.
    viewModel { params -> PdfFileLoaderDialogViewModel(get(), params.get()) }
}
