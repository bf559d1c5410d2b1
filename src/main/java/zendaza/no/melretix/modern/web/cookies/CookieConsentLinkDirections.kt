/*
 * Navigation actions for a consent link screen: to home, or to a URL through the graph's web
 * action, with no details route.
 */
package zendaza.no.melretix.modern.web.cookies

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zendaza.no.melretix.NavGraphDirections
import no.skandiabanken.R

class CookieConsentLinkDirections private constructor() {

    companion object {

        fun toHome(): NavDirections =
            ActionOnlyNavDirections(R.id.to_home)

        fun toUrl(url: String): NavDirections =
            NavGraphDirections.web(url)
    }
}
