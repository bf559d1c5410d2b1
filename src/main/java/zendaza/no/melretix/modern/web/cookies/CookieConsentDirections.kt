/*
 * Builds the navigation actions the consent banner can take: to the detailed screen carrying a
 * force flag, to home, or to a web page through the shared graph's web action.
 */
package zendaza.no.melretix.modern.web.cookies

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zendaza.no.melretix.NavGraphDirections
import no.skandiabanken.R

class CookieConsentDirections private constructor() {

    private data class ToDetails(
        val force: Boolean,
    ) : NavDirections {

        override val actionId: Int = R.id.to_details

        override val arguments: Bundle
            get() = Bundle().apply {
                // This key must match the one CookieConsentDetailedFragmentArgs.fromBundle reads,
                // or opening the details screen throws.
                putBoolean("force", force)
            }
    }

    companion object {

        fun toDetails(force: Boolean): NavDirections =
            ToDetails(force)

        fun toHome(): NavDirections =
            ActionOnlyNavDirections(R.id.to_home)

        fun toUrl(url: String): NavDirections =
            NavGraphDirections.web(url)
    }
}
