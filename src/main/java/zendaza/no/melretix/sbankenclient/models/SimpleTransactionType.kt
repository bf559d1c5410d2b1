/*
 * Enumerates four transaction kinds, with OTHER beside giro, invoice and salary.
 */
package zendaza.no.melretix.sbankenclient.models

enum class SimpleTransactionType {
    GIRO,
    INVOICE,
    SALARY,
    OTHER
}
