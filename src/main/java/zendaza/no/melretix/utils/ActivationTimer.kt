package zendaza.no.melretix.utils

import android.content.Context
import app.handshake.HandshakeConfigStore
import no.zendaza.app.core.Core
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The activation pause: an activation that came with an activation password (isPending) may not
 * log in until the handshake's ActivationPauseInSeconds have passed since the activation date.
 */
class ActivationTimer(private val context: Context) : TimedItem {
    private val prefs = context.getSharedPreferences("activationTimer", Context.MODE_PRIVATE)

    override var isPending: Boolean
        get() = prefs.getBoolean("isPending", false)
        set(value) = prefs.edit().putBoolean("isPending", value).apply()

    // The end of the pause; the activation date itself when no pause applies.
    override fun getTimestamp(): OffsetDateTime {
        val config = HandshakeConfigStore.loadHandshakeConfig(context)
        val paused = isPending && (config?.pauseDomesticActivations == true || config?.pauseForeignActivations == true)
        val seconds = if (paused) (config?.activationPauseInSeconds ?: 0).toLong() else 0L
        return Instant.ofEpochSecond(Core(context).getActivationDate()).plusSeconds(seconds).atZone(ZoneId.systemDefault()).toOffsetDateTime()
    }
}
