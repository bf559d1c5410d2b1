/*
 * State carrying an account's id and number; equality compares both fields.
 */
package zendaza.no.melretix.modern.home

data class HomeToAccount(
    val accountId: String,
    val accountNumber: String
): HomeState()
