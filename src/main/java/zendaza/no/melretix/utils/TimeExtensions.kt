/*
 * Converts epoch seconds to an offset date-time in the system's default zone.
 */
package zendaza.no.melretix.utils

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

fun Long.fromEpochSeconds(): OffsetDateTime = Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault()).toOffsetDateTime()
