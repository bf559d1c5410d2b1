package zendaza.no.melretix.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.RoboCookieManager
import android.webkit.ValueCallback
import android.view.ViewGroup
import android.widget.TextView
import bankstub.BankServer
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCookieManager

/**
 * The host's part of starting the app in Robolectric: the replacement bank server, the hosts
 * setting pointed at it, the launcher activity, and each activity it starts in turn.
 */
object AppHost {
    val dir = File("target/stub-server")

    /** Starts the server (port 0: any free port); the JVM trusts its certificate. */
    fun startServer(port: Int, data: File = File("stubs/server/bank-data.json")): BankServer {
        val server = BankServer(port, data, dir)
        server.start()
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The JVM's default TLS context may already be made (by an earlier test) from the system store.
        val trust = KeyStore.getInstance("PKCS12").apply { server.trustStore().inputStream().use { load(it, "changeit".toCharArray()) } }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }
        val tls = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
        SSLContext.setDefault(tls)
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        return server
    }

    /** The environment selector's saved choice: every host at the server. */
    fun pointHostsAt(host: String) {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("environment", Context.MODE_PRIVATE)
        prefs.edit().apply { listOf("handshake", "bank", "epi", "api").forEach { putString(it, host) } }.commit()
    }

    /**
     * Android creates the manifest's providers at process start; WorkManager starts in androidx.startup's. Each test
     * is a new process to the app, so the startup and WorkManager instances of an earlier test's Application go first.
     */
    fun startProviders() {
        listOf(AppInitializer::class.java, WorkManagerImpl::class.java).forEach { type ->
            type.declaredFields.filter { it.type == type }.forEach { it.isAccessible = true; it.set(null, null) }
        }
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        useThreadSafeCookies()
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
    }

    /** Android's CookieManager may be called from any thread (the app sets cookies from Dispatchers.IO); Robolectric's isn't thread-safe. */
    private class ThreadSafeCookieManager : RoboCookieManager() {
        @Synchronized override fun setCookie(url: String?, value: String?) = super.setCookie(url, value)
        @Synchronized override fun setCookie(url: String?, value: String?, callback: ValueCallback<Boolean>?) = super.setCookie(url, value, callback)
        @Synchronized override fun getCookie(url: String?): String? = super.getCookie(url)
        @Synchronized override fun getCookie(url: String?, privateBrowsing: Boolean): String? = super.getCookie(url, privateBrowsing)
        @Synchronized override fun removeAllCookies(callback: ValueCallback<Boolean>?) = super.removeAllCookies(callback)
        @Synchronized override fun removeSessionCookies(callback: ValueCallback<Boolean>?) = super.removeSessionCookies(callback)
        @Synchronized override fun removeExpiredCookie() = super.removeExpiredCookie()
        @Synchronized override fun hasCookies(): Boolean = super.hasCookies()
    }

    private fun useThreadSafeCookies() {
        val field = ShadowCookieManager::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }
        if (field.get(null) !is ThreadSafeCookieManager) field.set(null, ThreadSafeCookieManager())
    }

    /** Runs the main looper until [from] starts another activity; returns that intent (null: none in time). */
    fun nextStarted(from: Activity, timeoutMs: Long = 20000): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Follows [from] to the activity it starts next. */
    fun follow(from: Activity, timeoutMs: Long = 20000): Activity =
        start(nextStarted(from, timeoutMs) ?: error("${from.javaClass.simpleName} started nothing"))

    /** The texts the screen shows, one a line. */
    fun screenText(activity: Activity): String {
        val lines = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) lines += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return lines.joinToString("\n")
    }

    /** The screen drawn to a PNG (needs native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
