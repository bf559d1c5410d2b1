package zendaza.no.melretix

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import zendaza.no.melretix.services.DataStorePreferences
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings

// What the app injects: loaded at start (App), the logged-in set reloaded at each login (AuthenticateActivity).
val commonModule = module {
    single<UserSettings> { DataStorePreferences(androidContext()) }
    single { MelretixSession(get()) }
}

val loggedInModule = module {
}
