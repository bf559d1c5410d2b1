package zendaza.no.melretix.activities

import android.Manifest
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the normal test run): the replacement bank server, the
 * hosts setting at it, the app from its launcher activity through each screen it opens; leaves the
 * last screen's text and picture in target/start/. -Dstart.grant=true grants READ_PHONE_STATE,
 * -Dstart.server=off leaves the server down, -Dbankserver.port/-Dbankserver.data as for the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val port = System.getProperty("bankserver.port", "8443").toInt()
        val server = if (System.getProperty("start.server") == "off") null
            else AppHost.startServer(port, File(System.getProperty("bankserver.data", "stubs/server/bank-data.json")))
        AppHost.pointHostsAt("localhost:$port")
        if (System.getProperty("start.grant") == "true") {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        }
        var screen = AppHost.launch()
        while (true) {
            screen = AppHost.start(AppHost.nextStarted(screen, 5000) ?: break)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val text = "${screen.javaClass.name}\n${AppHost.screenText(screen)}\n"
        File("target/start").mkdirs()
        File("target/start/screen.txt").writeText(text)
        AppHost.screenshot(screen, File("target/start/screen.png"))
        println("Screen shown:\n$text(target/start/screen.txt, target/start/screen.png)")
        server?.stop()
    }
}
