package zendaza.no.melretix.modern.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import bankstub.BankServer
import java.net.URL
import java.time.Duration
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import no.skandiabanken.R
import no.zendaza.app.core.Core
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost

/**
 * Tests' stand-in for BankActivity's frame: a navigation host on the app's nav graph, opened at one
 * destination, after the app's start (its handshake) and with the session's API token stored as the
 * login stores it (the bank's widget client's token).
 */
class NavHostTestActivity : AppCompatActivity() {
    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.menu_nav_host })
        navHost = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(R.id.menu_nav_host, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.run {
            setGraph(navInflater.inflate(R.xml.nav_graph).also { it.setStartDestination(intent.getIntExtra("start", 0)) }, intent.getBundleExtra("args"))
        }
    }

    companion object {
        fun start(server: BankServer, destination: Int, args: Bundle? = null): NavHostTestActivity {
            startApp()
            storeApiToken(server)
            val intent = Intent(RuntimeEnvironment.getApplication(), NavHostTestActivity::class.java).putExtra("start", destination).putExtra("args", args)
            return Robolectric.buildActivity(NavHostTestActivity::class.java, intent).setup().get()
        }

        /** The app's start up to onboarding: the handshake tells the app the bank's API hosts. */
        fun startApp() {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            AppHost.follow(AppHost.launch())
        }

        fun storeApiToken(server: BankServer) {
            val token = (URL("https://localhost:${server.port()}/").openConnection() as HttpsURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("widget:widget-secret".toByteArray()))
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { it.write("grant_type=client_credentials".toByteArray()) }
                Regex("\"access_token\":\"([^\"]+)\"").find(inputStream.reader().readText())!!.groupValues[1]
            }
            Core(RuntimeEnvironment.getApplication()).getStorage("tokenStorage").apply { putString("apiToken", token); commit() }
        }
    }
}

/** Runs the main looper (frames included) until [done] or the time is up. */
fun waitFor(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}

/** The Compose nodes on screen that show or describe a text. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeNodes(activity: AppCompatActivity): List<SemanticsNode> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    roots.forEach { it.measureAndLayoutForTest() }
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .filter { texts(it).isNotEmpty() }
}

private fun texts(n: SemanticsNode): List<String> =
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun composeTexts(activity: AppCompatActivity): List<String> = composeNodes(activity).flatMap(::texts)

/** Clicks the nearest clickable node showing or describing [text]. */
fun clickText(activity: AppCompatActivity, text: String) {
    var node: SemanticsNode? = composeNodes(activity).first { n -> texts(n).any { it.contains(text) } }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}
