/*
 * Chainable filters over feed item lists by direction, amount, account and search text; ALL and a
 * blank search return the receiver itself, and the other cases build a filtered list.
 */
package zendaza.no.melretix.utils

import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.StringExtensions.removeExtraSpaces
import kotlin.math.abs

object TransactionFiltering {

    enum class FeedType(val index:Int){
        ALL(0),
        IN(1),
        OUT(2),
    }

    /**
     * Items whose amount is exactly zero are kept only by ALL.
     */
    fun List<FeedItem>.filterByFeedType(feedType: FeedType) = when(feedType){
        FeedType.IN -> filter { it.amount > 0  }
        FeedType.OUT -> filter { it.amount < 0 }
        FeedType.ALL -> this
    }

    fun List<FeedItem>.filterByAmountRange(fromAmount: Double, toAmount: Double?) =
        filter {
            // Only magnitudes are compared, so signs are ignored and both bounds are inclusive:
            // with fromAmount 100 and toAmount null, -250 and 300 pass but 50 does not.
            abs(fromAmount) <= abs(it.amount) && (toAmount == null || abs(it.amount) <= abs(toAmount))
        }

    /**
     * An item needs a non-null account id, and either its own account number or its counterparty's
     * account number must be in the list.
     */
    fun List<FeedItem>.filterByAccountNumbers(accountNumbers: List<String>) =
        filter { (it.account?.accountId != null && ((it.account?.accountNumber != null && accountNumbers.contains(it.account.accountNumber)) || (it.counterpartyAccount?.accountNumber != null && accountNumbers.contains(it.counterpartyAccount.accountNumber)))) }
            // remove transfers with a non-positive amount
            .filterNot { it.isTransfer(this) && it.amount <= 0.0 }

    fun List<FeedItem>.filterByAccountNumber(accountNumber: String) =
        filter {
            it.account?.accountNumber == accountNumber
        }

    fun List<FeedItem>.filterBySearch(searchString: String) = if (searchString.isBlank()) this else
            filter {
                    it.matchesSearch(searchString)
            }

    /**
     * Spaces are stripped from both sides before a case-insensitive substring match, and the
     * amount is also tried with commas turned into dots so that dot-decimal queries can match.
     */
    private fun FeedItem.matchesSearch(searchString: String): Boolean {
        val options = listOf(
            this.merchantText,
            this.account?.accountName,
            this.account?.accountNumber,
            this.counterpartyAccount?.accountNumber,
            this.counterpartyAccount?.accountName,
            this.description,
            AmountFormatter.format2(this.amount),
            AmountFormatter.format2(this.amount).replace(',', '.'),
            this.merchant?.merchantCategoryDescription,
            this.kid
        )
        return options.any { item ->
            item?.removeExtraSpaces()?.contains(searchString.removeExtraSpaces(), ignoreCase = true) == true
        }
    }
}
