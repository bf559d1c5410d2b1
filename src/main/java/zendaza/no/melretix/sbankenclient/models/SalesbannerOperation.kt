/*
 * Lists the banner outcomes, each with a fixed numeric id of 1, 2 or 3.
 */
package zendaza.no.melretix.sbankenclient.models

enum class SalesbannerOperation(val id: Int) {
    ACCEPTED(1),
    REJECTED(2),
    DELETED(3)
}
