/*
 * Builds navigation directions to the web destination. toWeb wraps a URL in a NavDirections whose
 * action id is R.id.to_web and whose arguments carry the URL under the key "url".
 */
package zendaza.no.melretix.modern.home.transaction

import android.os.Bundle
import androidx.navigation.NavDirections
import no.skandiabanken.R

class TransactionDetailsDirections2 {

    companion object {
        fun toWeb(url: String): NavDirections = ToWeb(url)
    }

    private data class ToWeb(val url: String) : NavDirections {
        override val actionId: Int = R.id.to_web

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments.
                return Bundle().apply {
                    putString("url", url)
                }
            }
    }
}
