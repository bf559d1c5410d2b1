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
    val isShared: Boolean,
    val colors: AccountListItemColors,
    @get:JvmName("hasCredit") val hasCredit: Boolean,
    val creditLimit: String,
    val spentCredit: String,
    val accessibilityText: String,
    val accountType: AccountType?,
    val isFavourite: Boolean,
    val accountNumberFormatted: String,
    val accountNumber: String,
    val providerId: String,
    val favoriteId: Int?
) : ViewComponent {
    // What the balance header shows: the balance, the amount available below it, and the credit
    // usage line only for accounts with credit.
    val primaryText: String get() = balance
    val secondaryText: String get() = "Disponibelt $available"
    val isDetailVisible: Boolean get() = hasCredit
    val contentDescription: String get() = accessibilityText
}
