/*
 * A logger at Level.NONE whose write discards every message it receives.
 */
package app.logging

import org.koin.core.logger.Level

class SilentLogger : Logger(Level.NONE) {
    override fun write(level: Level, msg: String) {
    }
}
