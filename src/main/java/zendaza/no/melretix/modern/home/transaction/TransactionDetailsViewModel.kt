/*
 * Turns one FeedItem from navigation args into a fixed list of detail rows for the transaction
 * screen. headerState holds the merchant text and grouping date as toolbar title and subtitle, and
 * isSalary is copied from the transaction. items starts with a header and rows shared by every
 * type. It then appends rows from one of four private builders, picked by simpleTransactionType.
 * listOfNotNull drops any row whose source field is null, so absent data removes rows instead of
 * showing blanks.
 */
package zendaza.no.melretix.modern.home.transaction

import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig
import zendaza.no.melretix.modern.viewcomponents.TransactionDetail
import zendaza.no.melretix.modern.viewcomponents.TransactionDetailsHeader
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.toTransactionDetailsHeader
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.SimpleTransactionType
import zendaza.no.melretix.utils.DateFormatter.toSimpleDateString
import zendaza.no.melretix.utils.StringExtensions.capitalizeWords
import zendaza.no.melretix.utils.StringExtensions.formatAccountNumber
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.R

class TransactionDetailsViewModel(args: TransactionDetailsFragmentArgs, private val bankDataSource: BankService) : BaseViewModel<TransactionStatus>() {

    /**
     * Declared before headerState and items because their initializers read it in declaration
     * order.
     */
    private val transaction = args.transaction

    val headerState =
            MutableStateFlow(
                    ToolbarConfig(
                            smallTitle = transaction.merchantText,
                            subtitle = transaction.groupingDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                    )
            )

    val isSalary = transaction.isSalary

    /**
     * The Type row is always added, with a null type text replaced by an empty string. Account
     * rows need both a name and a number. Their labels follow the amount's sign: for amount -250
     * the own account is "Fra konto" and the counterparty "Til konto", while any amount above 0
     * swaps them and zero counts as outgoing.
     */
    val items: List<ViewComponent> =
            listOfNotNull(
                    transaction.toTransactionDetailsHeader(),
                    transaction.merchant?.merchantName?.let { it.capitalizeWords() }?.let { TransactionDetail("Brukersted", it) },
                    transaction.description?.let { TransactionDetail("Beskrivelse", it.capitalizeWords()) },
                    TransactionDetail("Type", (transaction.transactionTypeText ?: "").capitalizeWords()),
                    transaction.account?.accountName?.let { accountName ->
                        transaction.account?.accountNumber?.formatAccountNumber()?.let { accountNumber ->
                            TransactionDetail(if (transaction.amount > 0) "Til konto" else "Fra konto", "$accountName ($accountNumber)")
                        }
                    },
                    transaction.counterpartyAccount?.accountName?.let { accountName ->
                        transaction.counterpartyAccount?.accountNumber?.formatAccountNumber()?.let { accountNumber ->
                            TransactionDetail(if (transaction.amount > 0) "Fra konto" else "Til konto", "$accountName ($accountNumber)")
                        }
                    }
            ) + when (transaction.simpleTransactionType) {
                // Only the three listed types get their own rows; every other type, including
                // null, falls through to buildDefaultDetails.
                SimpleTransactionType.INVOICE -> buildInvoiceDetails(transaction)
                SimpleTransactionType.SALARY -> buildSalaryDetails(transaction)
                SimpleTransactionType.GIRO -> buildGiroDetails(transaction)
                else -> buildDefaultDetails(transaction)
            }

    // 11 is the data-binding variable id for the item
    val itemBinding: ItemBinding<ViewComponent?> = ItemBinding.of { itemBinding, position: Int, item ->
        when (item) {
            is TransactionDetailsHeader -> itemBinding.set(11, R.layout.list_item_transaction_header)
            is TransactionDetail -> itemBinding.set(11, R.layout.list_item_transaction_detail)
        }
    }

    /**
     * Card numbers show only the last four characters after "*", so a masked value ending in 1234
     * becomes "*1234". takeLast returns the whole string when it is shorter than four. Each date
     * row appears only when its date is set.
     */
    private fun buildDefaultDetails(transaction: FeedItem) =
            listOfNotNull(
                    transaction.merchant?.merchantCity?.let { TransactionDetail("Sted", it) },
                    transaction.merchant?.merchantCategoryDescription?.let { TransactionDetail("Kategori", it) },
                    transaction.cardNumberMasked?.let { TransactionDetail("Kortnummer", "*" + it.takeLast(4)) },
                    transaction.paymentDate?.let { TransactionDetail("Bruksdato", it.toSimpleDateString()) },
                    transaction.postedDate?.let { TransactionDetail("Bokført", it.toSimpleDateString()) },
                    transaction.valueDate?.let { TransactionDetail("Rentedato", it.toSimpleDateString()) }
            )

    /**
     * The payee uses the merchant name and falls back to the description when the name is null.
     */
    private fun buildInvoiceDetails(transaction: FeedItem) =
            listOfNotNull(
                    transaction.counterpartyAccount?.accountNumber?.formatAccountNumber()?.let { TransactionDetail("Til konto", it) },
                    (transaction.merchant?.merchantName ?: transaction.description)?.let { it.capitalizeWords() }?.let { TransactionDetail("Betalingsmottaker", it) },
                    transaction.kid?.let { TransactionDetail("KID", it) },
                    transaction.postedDate?.let { TransactionDetail("Bokført", it.toSimpleDateString()) }
            )

    /**
     * Salary rows show only the payer name and the posted date.
     */
    private fun buildSalaryDetails(transaction: FeedItem) =
            listOfNotNull(
                    transaction.merchant?.merchantName?.let { it.capitalizeWords() }?.let { TransactionDetail("Fra", it) },
                    transaction.postedDate?.let { TransactionDetail("Bokført", it.toSimpleDateString()) }
            )

    /**
     * The counterparty label follows the sign, so amount 500 gives "Fra konto". When a KID exists,
     * it is the only extra row. Payment info and the posted date are shown only when there is no
     * KID.
     */
    private fun buildGiroDetails(transaction: FeedItem): List<TransactionDetail> =
            listOfNotNull(
                    transaction.counterpartyAccount?.accountNumber?.formatAccountNumber()?.let { TransactionDetail(if (transaction.amount > 0) "Fra konto" else "Til konto", it) },
                    transaction.paymentDate?.let { TransactionDetail("Betalt", it.toSimpleDateString()) }
            ) + if (transaction.kid != null) {
                // The KID is known to be non-null here, so this always yields exactly one row.
                listOfNotNull(
                        TransactionDetail("KID", transaction.kid)
                )
            } else {
                listOfNotNull(
                        transaction.paymentInfo?.let { TransactionDetail("Betalingen gjelder", it) },
                        transaction.postedDate?.let { TransactionDetail("Bokført", it.toSimpleDateString()) }
                )
            }
}
