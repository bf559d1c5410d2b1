/*
 * One menu link with a display name, a target URL and an optional icon.
 */
package zendaza.no.melretix.sbankenclient.domain

import java.io.Serializable

data class MenuPage(
    val name: String,
    val url: String,
    val icon: String?
) : Serializable
