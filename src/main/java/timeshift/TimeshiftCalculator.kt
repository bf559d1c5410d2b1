package timeshift

/**
 * Client/server time shift for the one-time passwords: server time minus device time, in seconds.
 */
object TimeshiftCalculator {
    fun computeTimeshift(serverTimeSeconds: Long): Long = serverTimeSeconds - System.currentTimeMillis() / 1000
}
