package zendaza.no.melretix.modern.viewcomponents

import zendaza.no.melretix.enums.AccountType

/**
 * Balance, available and credit amounts are display Strings. accountType and favoriteId may be
 * null, and paymentAccountId stays private.
 */
data class AccountListItem(
    val id: String,
    private val paymentAccountId: String,
    val icon: Int,
    val name: String,
    val balance: String,
    val available: String,
    val shared: Boolean,
    val colors: AccountListItemColors,
    val hasCredit: Boolean,
    val creditLimit: String,
    val spentCredit: String,
    val accessibilityText: String,
    val accountType: AccountType?,
    val favourite: Boolean,
    val accountNumberFormatted: String,
    val accountNumber: String,
    val providerId: String,
    val favoriteId: Int?
) : ViewComponent
