/*
 * One named, indexed menu group with an optional icon and its pages.
 */
package zendaza.no.melretix.sbankenclient.domain

import java.io.Serializable

data class MenuCategory(
    val icon: String?,
    val heading: String,
    val pages: List<MenuPage>,
    val index: Int,
    val id: String
) : Serializable
