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
import zendaza.no.melretix.services.BankRepository
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.DataStorePreferences
import zendaza.no.melretix.services.MelretixService
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.utils.ActivationTimer
import zendaza.no.melretix.utils.TimedItem

// What the app injects: loaded at start (App), the logged-in set reloaded at each login (AuthenticateActivity).
val commonModule = module {
    single<UserSettings> { DataStorePreferences(androidContext()) }
    single { MelretixSession(get()) }
    single { BankUrls(androidContext()) }
    single<TimedItem> { ActivationTimer(androidContext()) }
    viewModel { PagerState(androidContext()) }
    viewModel { WebViewModel() }
    viewModel { params -> AuthViewModel(params.get()) }
}

// Reloaded at each login, so the client and the repository's caches start fresh for the new session.
val loggedInModule = module {
    single { MelretixService(androidContext()) }
    single<BankService> { BankRepository(androidContext(), get(), get()) }
    single<RelegitimizationPopupDecider> { RelegitimizationPopupStateUseCaseImpl(androidContext(), get()) }
    viewModel { BankViewModel(get(), get(), get(), get(), androidContext(), get()) }
    viewModel { ToolbarViewModel() }
    viewModel { ChatViewModel() }
}
