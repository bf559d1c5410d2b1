/*
 * Filters messages by a minimum Koin log level fixed at construction, passing those at or above it
 * to the subclass's write.
 */
package app.logging

import org.koin.core.logger.Level

abstract class Logger(private var level: Level) {
    private fun isLevelEnabled(level: Level) = this.level <= level

    private fun log(level: Level, msg: String) {
        if (isLevelEnabled(level)) {
            write(level, msg)
        }
    }

    abstract fun write(level: Level, msg: String)

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    fun isEnabled(lvl: Level) = level <= lvl

    /**
     * The lambda runs only when the level is enabled, so costly messages are never built
     * otherwise.
     */
    fun logLazily(lvl: Level, msg: () -> String) {
        if (isEnabled(lvl)) {
            log(lvl, msg.invoke())
        }
    }
}
