/*
 * String helpers for display: account number grouping, word capitalization, HTML entity decoding
 * and space removal, plus a lookup from icon keys to drawable resources.
 */
package zendaza.no.melretix.utils

import android.annotation.SuppressLint
import androidx.core.text.HtmlCompat
import java.util.Locale
import no.skandiabanken.R

// Extension functions for String
object StringExtensions {

    /**
     * Only 11-character strings are grouped as 4-2-5, so "12345678901" becomes "1234 56 78901";
     * any other length is returned unchanged.
     */
    fun String.formatAccountNumber(): String {
        return if (this.length == 11) {
            this.take(4) + " " + this.drop(4).take(2) + " " + this.drop(6)
        } else {
            this

        }
    }


    @SuppressLint("DefaultLocale")
    fun String.capitalizeWords(): String {
        // Splits on single spaces, so repeated spaces give empty words that are kept and rejoined
        // as before; only the first character of each word can change.
        return split(" ").joinToString(" ") { e ->
            e.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    /**
     * A page name from the server as shown: HTML entities such as "&aring;" decoded.
     */
    fun String.toDisplayText(): String =
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    fun String.removeExtraSpaces(): String {
        // Deletes every run of spaces, not just the duplicates, so "12 34  5" becomes "12345".
        return this.replace(Regex(" +"), "")
    }

    /**
     * Returns the `R.drawable.xxx` resource ID for the given key, or `null` if no mapping
     * exists.
     */
    fun getIconResource(key: String?): Int? {
        // Keys must match exactly and case-sensitively; a null or unknown key gives null.
        return when (key) {
            "circle-question" -> R.drawable.ic_question
            "shopping-cart" -> R.drawable.ic_shopping_cart
            "incognito" -> R.drawable.ic_incognito
            "mobile" -> R.drawable.ic_mobile_phone
            "region" -> R.drawable.ic_globe
            "signal" -> R.drawable.ic_graph
            "archive" -> R.drawable.ic_archive
            "cog" -> R.drawable.ic_cog
            "pig" -> R.drawable.ic_pig
            "card" -> R.drawable.ic_icon_card_menu
            "chat" -> R.drawable.ic_chat
            "home" -> R.drawable.ic_home
            "lock" -> R.drawable.ic_lock
            "lonn" -> R.drawable.ic_purse
            "mail" -> R.drawable.ic_mail
            "phone" -> R.drawable.ic_phone
            "document" -> R.drawable.ic_document
            "security" -> R.drawable.ic_security
            "transfer" -> R.drawable.ic_transfer
            else -> null
        }
    }
}
