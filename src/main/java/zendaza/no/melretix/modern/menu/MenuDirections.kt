/*
 * Collects navigation targets in a holder that cannot be instantiated. Three factories pass their
 * arguments straight to the generated graph directions and add their own defaults. The web target
 * is built here as a private NavDirections that carries the url in a Bundle.
 */
package zendaza.no.melretix.modern.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import zendaza.no.melretix.NavGraphDirections
import no.skandiabanken.R

class MenuDirections private constructor() {

    companion object {
        fun toLegacyScreen(path: String? = null, closeMenuHost: Boolean = false) =
            NavGraphDirections.toLegacyScreen(path, closeMenuHost)

        /**
         * Unlike toLegacyScreen, the close flag defaults to true here.
         */
        fun toNewScreen(path: String? = null, close: Boolean = true) = NavGraphDirections.toNewScreen(path, close)
        fun toHelpScreen(query: String? = null, forNewScreen: Boolean = false) =
            NavGraphDirections.toHelpScreen(query, forNewScreen)

        fun toWeb(url: String): NavDirections = ToWebDirections(url)
    }

    private class ToWebDirections(private val url: String) : NavDirections {
        override val actionId = R.id.to_web

        /**
         * A new Bundle is built on every read under the "url" key, which has to match the argument
         * name the to_web destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                return result
            }

        /**
         * Equality and hashCode depend only on url, so two targets for the same url compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToWebDirections) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "ToWeb(url=$url)"
        }
    }
}
