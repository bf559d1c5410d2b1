/*
 * Reads a string value by key from the storage named storageName, building a new Core from the
 * context on every call.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import no.zendaza.app.core.Core

/**
 * Čita iz zendaza api corea
 */
class SecureStorage(private val coroutineScope: CoroutineScope, private val context: Context,
                    private val storageName: String) {

    fun readValue (key: String) =
        Core(context).getStorage(storageName).getString(key)
    
}
