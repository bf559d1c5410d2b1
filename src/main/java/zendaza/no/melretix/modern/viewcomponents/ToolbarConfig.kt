package zendaza.no.melretix.modern.viewcomponents

import androidx.annotation.ColorRes

/**
 * What the activity toolbar shows: a start title, a centred title, or a small title with a
 * subtitle (read out as subtitleAccessibilityText when set). backgroundColor also colours the
 * status bar; visible = false hides the toolbar.
 */
data class ToolbarConfig(
    val startTitle: String? = null,
    val centerTitle: String? = null,
    val smallTitle: String? = null,
    val subtitle: String? = null,
    val subtitleAccessibilityText: String? = null,
    val visible: Boolean = true,
    @ColorRes val backgroundColor: Int? = null
)
