/*
 * Items that carry a timestamp and a mutable pending flag.
 */
package zendaza.no.melretix.utils

import java.time.OffsetDateTime

interface TimedItem {
    fun getTimestamp(): OffsetDateTime
    var isPending: Boolean
}
