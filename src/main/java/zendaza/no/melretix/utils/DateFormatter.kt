/*
 * Renders the date part as dd.MM.yyyy in the value's own offset, without converting it.
 */
package zendaza.no.melretix.utils

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object DateFormatter {
    fun OffsetDateTime.toSimpleDateString(): String = format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}
