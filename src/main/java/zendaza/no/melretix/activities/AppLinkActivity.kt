/*
 * Routes incoming app links to the right screen, but only once the device is known to be
 * activated. onCreate checks activation and then branches on the link's host. An "open" link is
 * rebuilt as an https URL on the bank domain and handed to either BankActivity or MainActivity. A
 * "handshake" link passes its last path segment to MainActivity as a timer code, and any other
 * host just closes.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import environment.DomainResolver
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.services.MelretixSession
import kotlinx.coroutines.launch
import no.zendaza.app.core.Core
import org.koin.android.ext.android.inject

class AppLinkActivity : SecureActivity() {

    private val session: MelretixSession by inject()

    private fun startMainWebViewActivity() {
        launch {
            val domain = DomainResolver().getBankDomain(this@AppLinkActivity)
            val data = intent.data
            val path = data?.path
            val destinationUrl = "https://$domain$path${data?.query?.let { "?$it" } ?: ""}"

            // If this activity is not the task root, the app is already running beneath it. With a
            // valid session, CLEAR_TOP plus SINGLE_TOP sends the URL to the BankActivity already
            // on the stack instead of starting over. Otherwise a fresh task starts at
            // MainActivity.
            if (!isTaskRoot && !session.hasExpired()) {
                Intent(this@AppLinkActivity, BankActivity::class.java).apply {
                    putExtra("deepLinkUrl", destinationUrl)
                    addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(this)
                }
                finish()
                return@launch
            }

            Intent(this@AppLinkActivity, MainActivity::class.java).apply {
                putExtra("DESTINATION_URL", destinationUrl)
                addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
            }.let(::startActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        launch {
            // A thrown exception gives null here, and null fails the != true test, so an error
            // counts the same as not activated.
            val isActivated = runCatching { Core(this@AppLinkActivity).isDeviceActivated() }.getOrNull()

            if (isActivated != true) {
                Intent(this@AppLinkActivity, MainActivity::class.java)
                    .apply { startActivity(this) }
                    .also { finish() }
                return@launch
            }

            val urlIntent = this@AppLinkActivity.intent
            when (urlIntent?.data?.host) {
                "open" -> startMainWebViewActivity()

                "handshake" -> {
                    // The timer code is the link's final path segment, and it is sent to
                    // MainActivity in a cleared new task.
                    val timerCode = urlIntent?.data?.pathSegments?.last()
                    Intent(this@AppLinkActivity, MainActivity::class.java).apply {
                        addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("timerCode", timerCode)
                        startActivity(this)
                    }
                }
                else -> finish()
            }
        }

        super.onCreate(savedInstanceState)
    }
}
