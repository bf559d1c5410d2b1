package zendaza.no.melretix.modern.viewcomponents

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

fun OffsetDateTime.createDateSeparator(hasMarginTop: Boolean): ListSeparatorTitle {
    // Dates are compared as formatted strings. The entry is formatted in its own offset, while
    // now() uses the system default zone.
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yy")
    val currentDate = formatter.format(OffsetDateTime.now())
    val yesterDate = formatter.format(OffsetDateTime.now().minusDays(1))
    val entryDate = formatter.format(this)
    val label = when (entryDate) {
        currentDate -> "I dag"
        yesterDate -> "I går"
        else -> entryDate
    }

    return ListSeparatorTitle(label, hasMarginTop)
}
