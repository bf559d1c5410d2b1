package zendaza.no.melretix.modern.home.account

/**
 * Copies url (the account number, for the copy menu item) to the clipboard.
 */
data class OpenStatement(val url: String) : AccountEvent()
