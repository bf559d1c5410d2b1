package zendaza.no.melretix.modern.filter

import java.time.OffsetDateTime

/**
 * A null date makes the picker preselect today for that end.
 */
data class FilterToDatePicker(
    val dateFrom: OffsetDateTime?,
    val dateTo: OffsetDateTime?
) : FilterEvent()
