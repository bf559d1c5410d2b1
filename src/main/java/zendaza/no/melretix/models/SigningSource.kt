/*
 * Lists the origins a signing request can come from.
 */
package zendaza.no.melretix.models

/**
 * Has a single constant, QRCODE.
 */
enum class SigningSource {
    QRCODE
}
