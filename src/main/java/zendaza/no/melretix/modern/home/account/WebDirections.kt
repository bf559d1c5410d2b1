/*
 * Builds the web navigation action as NavDirections. toWeb wraps a URL in a private WebAction,
 * whose arguments getter returns a new Bundle holding it under "url", with action id R.id.to_web,
 * the same id and key that AccountDirections.toWeb uses.
 */
package zendaza.no.melretix.modern.home.account

import android.os.Bundle
import androidx.navigation.NavDirections
import no.skandiabanken.R

class WebDirections private constructor() {
    companion object WebDirectionsCompanion {
        fun toWeb(url: String): NavDirections {
            return WebAction(url)
        }
    }

    private data class WebAction(
        private val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_web

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                return bundle
            }

        override fun toString(): String {
            return "ToWeb(url=$url)"
        }
    }
}
