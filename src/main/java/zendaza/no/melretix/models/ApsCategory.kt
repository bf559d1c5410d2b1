/*
 * Pairs each constant with a fixed category string held in category.
 */
package zendaza.no.melretix.models

enum class ApsCategory(val category: String) {
    PSD2AUTHENTICATION("PSD2.PushAuthentication"),
    OPENURL("OPENURL"),
    UNDEFINED("")
}
