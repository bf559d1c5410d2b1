package zendaza.no.melretix

import org.koin.dsl.module

// What the app injects: loaded at start (App), the logged-in set reloaded at each login (AuthenticateActivity).
val commonModule = module {
}

val loggedInModule = module {
}
