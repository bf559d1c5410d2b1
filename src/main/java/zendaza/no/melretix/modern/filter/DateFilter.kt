/*
 * Pairs a range string with optional start and end date-times.
 */
package zendaza.no.melretix.modern.filter

import java.time.OffsetDateTime

data class DateFilter(
    val range: String,
    val dateFrom: OffsetDateTime?,
    val dateTo: OffsetDateTime?
)
