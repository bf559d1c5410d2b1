/*
 * One profile menu link with its text, target URL and optional icon.
 */
package zendaza.no.melretix.sbankenclient.domain

import java.io.Serializable

data class ProfileMenuPage(
    var icon: String?,
    var url: String,
    var linkText: String
) : Serializable
