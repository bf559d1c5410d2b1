/*
 * Holds the menu categories, profile menu links and the youth flag together.
 */
package zendaza.no.melretix.sbankenclient.domain

import java.io.Serializable

data class Menu(
    var categories: List<MenuCategory>,
    var profileMenu: List<ProfileMenuPage>,
    var isYouth: Boolean
) : Serializable
