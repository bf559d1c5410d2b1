package zendaza.no.melretix.sbankenclient.models

import app.feed.toFeedIcon
import zendaza.no.melretix.enums.TransactionTypes
import zendaza.no.melretix.helpers.TransactionIcons
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * One transaction of the feed (Feed items, CategorizedFeed delta transactions). The sign of
 * amount gives the direction; groupingDate is the day the feed lists it under.
 */
data class FeedItem(
    val id: String? = null,
    val amount: Double = 0.0,
    val groupingDate: OffsetDateTime,
    val account: FeedAccount? = null,
    val counterpartyAccount: FeedAccount? = null,
    val merchant: Merchant? = null,
    val merchantText: String? = null,
    val description: String? = null,
    val transactionType: TransactionTypes = TransactionTypes.UNDEFINED,
    val transactionTypeText: String? = null,
    val simpleTransactionType: SimpleTransactionType? = null,
    val cardNumberMasked: String? = null,
    val kid: String? = null,
    val paymentInfo: String? = null,
    val completedPaymentsPage: String? = null,
    val paymentDate: OffsetDateTime? = null,
    val postedDate: OffsetDateTime? = null,
    val valueDate: OffsetDateTime? = null,
    val isSalary: Boolean = false,
    val isReservedTransaction: Boolean = false,
    val isDeltaTransaction: Boolean = false
) : Serializable {

    val iconRes: Int
        get() = (TransactionIcons.iconFor(this) ?: "").toFeedIcon()

    // A transfer between own accounts: the list holds its other leg, the same amount the other
    // way on the counterparty account.
    fun isTransfer(items: List<FeedItem>): Boolean =
        counterpartyAccount?.accountNumber != null && items.any {
            it !== this && it.amount == -amount && it.account?.accountNumber == counterpartyAccount.accountNumber
        }
}
