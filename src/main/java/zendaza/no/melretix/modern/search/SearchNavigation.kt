/*
 * Builds the navigation to the web destination: toWeb wraps a URL in NavDirections with action
 * R.id.to_web and an arguments bundle holding it under "url".
 */
package zendaza.no.melretix.modern.search

import android.os.Bundle
import androidx.navigation.NavDirections
import no.skandiabanken.R

class SearchNavigation() {
    companion object {
        fun toWeb(url: String): NavDirections = ToWeb(url)
    }

    private data class ToWeb(val url: String) : NavDirections {
        override val actionId: Int = R.id.to_web

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }
    }
}
