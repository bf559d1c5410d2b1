/*
 * Application subclass whose creation first settles the night-mode setting and then starts Koin
 * with the app context, logging silenced, and both modules.
 */
package zendaza.no.melretix

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Force the light theme on Android 9 and older
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // This runs after the theme choice, and startKoin throws if a Koin app is already running,
        // so it must stay a single call per process.
        startKoin {
            androidContext(this@App)
            androidLogger(Level.NONE)
            modules(commonModule, loggedInModule)
        }
    }
}
