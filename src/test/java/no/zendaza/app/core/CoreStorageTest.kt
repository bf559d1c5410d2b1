/*
 * A named storage written and committed through one Core, bytes included, must read back through a
 * second Core on the same application. Once deleted, its keys must read as null.
 */
package no.zendaza.app.core

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreStorageTest {
    // What one Core commits, a new Core opens and reads back; deleting the storage empties it.
    @Test
    fun storageWritesReadsBackAndDeletes() {
        val core = Core(RuntimeEnvironment.getApplication())
        core.getStorage("tokenStorage").apply {
            putString("apiToken", "token-1")
            putBytes("staticVector", byteArrayOf(1, 2, 3))
            // The values are committed before a second Core opens the same storage name.
            commit()
        }

        val reopened = Core(RuntimeEnvironment.getApplication()).getStorage("tokenStorage")
        assertEquals("token-1", reopened.getString("apiToken"))
        assertArrayEquals(byteArrayOf(1, 2, 3), reopened.getBytes("staticVector"))

        core.deleteStorage("tokenStorage")
        // After deleteStorage, getStorage still returns a storage, but the key it held is gone.
        assertNull(core.getStorage("tokenStorage").getString("apiToken"))
    }
}
