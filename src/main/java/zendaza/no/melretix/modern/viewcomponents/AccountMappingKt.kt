/*
 * Turns backend account models into view-layer account rows and builds display text for those
 * rows. toAccountModel is the central path: it formats each amount, picks an icon and colors from
 * the account type and the card flag, builds a readable label, and fills in defaults for null
 * fields. The two savings checks share one type list, so both answer the same way.
 * buildCreditUsageText works on an already mapped row and turns its spent and limit strings into
 * styled text.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.google.android.material.color.MaterialColors
import zendaza.no.melretix.enums.AccountType
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.utils.AmountFormatter
import zendaza.no.melretix.utils.StringExtensions
import no.skandiabanken.R

/**
 * Shared by both isSavingsAccount overloads, so changing this list changes both checks.
 */
private val savingAccountTypes = listOf(AccountType.BSU_ACCOUNT, AccountType.HIGH_INTEREST)

fun AccountListItem.isSavingsAccount(): Boolean {
    return this.accountType in savingAccountTypes
}

fun BFFAccount.isSavingsAccount(): Boolean {
    return this.accountType in savingAccountTypes
}

/**
 * Produces "Benyttet kreditt: <spent> av <limit>", with each amount bold and colored by the view's
 * themed textColorPrimary. Each start offset is read before its amount is appended, so each span
 * covers only that amount and not the fixed words around it.
 */
fun AccountListItem.buildCreditUsageText(view: View): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append("Benyttet kreditt: ")
    val spentBold = StyleSpan(Typeface.BOLD)
    val spentBoldStart = builder.length
    val spentColor = ForegroundColorSpan(MaterialColors.getColor(view, android.R.attr.textColorPrimary))
    val spentColorStart = builder.length
    builder.append(spentCredit)
    builder.setSpan(spentColor, spentColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(spentBold, spentBoldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.append(" av ")
    val limitBold = StyleSpan(Typeface.BOLD)
    val limitBoldStart = builder.length
    val limitColor = ForegroundColorSpan(MaterialColors.getColor(view, android.R.attr.textColorPrimary))
    val limitColorStart = builder.length
    builder.append(creditLimit)
    builder.setSpan(limitColor, limitColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(limitBold, limitBoldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // The mutable builder is copied into an immutable spanned string before it is returned.
    val builtText = SpannedString(builder)
    return builtText
}

/**
 * Null flags count as false, and a null type gives an empty base name. For example, a STANDARD
 * account with a card that is also shared becomes "Brukskonto med kort, delt konto".
 */
private fun BFFAccount.prettyName(): String {
    return when (accountType) {
        AccountType.HIGH_INTEREST -> "Høyrente-konto"
        AccountType.BSU_ACCOUNT -> "BSU-konto"
        AccountType.STANDARD -> "Brukskonto"
        AccountType.CREDIT_CARD -> "Kredittkort-konto"
        AccountType.MORTGAGE_CREDIT -> "Boligkreditt-konto"
        null -> ""
    } + (if (hasCard == true) " med kort" else "") + (if (isShared == true) ", delt konto" else "")
}

//Extension function to map from vm model to view-layer model
fun BFFAccount.toAccountModel(): AccountListItem {
    fun getColors(): AccountListItemColors {
        // Only a standard account with a card gets its own background theme attribute; every other
        // combination uses the default one.
        val background = if (accountType == AccountType.STANDARD && hasCard == true) {
            R.attr.colorAccountBackgroundStandardCard
        } else {
            R.attr.colorAccountBackgroundDefault
        }

        val accountColor = when (accountType) {
            AccountType.CREDIT_CARD -> R.color.danger
            AccountType.STANDARD -> if (hasCard != true) R.color.grayscale3 else R.color.foreground_black
            else -> R.color.grayscale3
        }

        val iconColor = when (accountType) {
            AccountType.STANDARD -> if (hasCard != true) R.color.grayscale2 else R.color.green_light
            AccountType.CREDIT_CARD -> R.color.purple_dark
            else -> R.color.grayscale2
        }

        // accountColor fills the icon field and iconColor fills the circle field.
        return AccountListItemColors(background, accountColor, iconColor)
    }

    // The first matching branch wins, so having a card overrides the type: a mortgage account with
    // a card shows the card icon.
    fun getIcon(): Int {
        return when {
            hasCard == true -> R.drawable.ic_icon_card
            accountType == AccountType.MORTGAGE_CREDIT -> R.drawable.ic_home
            accountType == AccountType.HIGH_INTEREST || accountType == AccountType.BSU_ACCOUNT -> R.drawable.ic_saving_account
            else -> R.drawable.ic_default_account
        }
    }


    // Null strings become empty and a null isShared becomes false. The credit flag is true only
    // for a limit above zero. The spent figure is the negative part of the balance: a balance of
    // -1500.0 gives 1500, and any positive balance gives 0.
    return AccountListItem(
        accountId.orEmpty(),
        paymentAccountId.orEmpty(),
        getIcon(),
        name.orEmpty(),
        AmountFormatter.formatRoundedAmount(balance),
        AmountFormatter.formatRoundedAmount(available),
        isShared ?: false,
        getColors(),
        creditLimit > 0,
        // Drops the trailing currency suffix from the formatted limit
        AmountFormatter.formatRoundedAmount(creditLimit).dropLast(3),
        AmountFormatter.formatRoundedAmount(Math.abs(minOf(balance, 0.0))),
        prettyName(),
        accountType,
        isFavorite,
        accountNumber?.let { with(StringExtensions) { it.formatAccountNumber() } } ?: "",
        accountNumber.orEmpty(),
        providerId ?: "melretix",
        favoriteId
    )
}
