/*
 * Builds a system message list item: each HTML anchor is wrapped in bold tags, the result is
 * parsed in legacy mode, and missing HTML becomes empty text.
 */
package zendaza.no.melretix.modern.viewcomponents

import androidx.core.text.HtmlCompat
import zendaza.no.melretix.sbankenclient.models.SystemMessage

private fun String.boldHtmlLinks() = replace("<a[^>]+>[^<]+<\\/a>".toRegex()) { "<b>${it.value}</b>" }

fun SystemMessage.createSystemMessageItem(
    onLinkClicked: (String) -> Unit,
    onClose: () -> Unit
) = ListItemSystemMessage(
    HtmlCompat.fromHtml(html?.boldHtmlLinks() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY),
    onLinkClicked,
    onClose
)
