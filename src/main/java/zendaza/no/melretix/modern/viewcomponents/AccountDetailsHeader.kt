package zendaza.no.melretix.modern.viewcomponents

/**
 * Balance header of the account screen.
 */
data class AccountDetailsHeader(val accountItem: AccountListItem) : ViewComponent
