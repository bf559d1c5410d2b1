/*
 * A text line with an optional subtitle, usable as a ViewComponent.
 */
package zendaza.no.melretix.modern.widget

import zendaza.no.melretix.modern.viewcomponents.ViewComponent

data class WidgetTextComponent(val text : String, val subtitle : String?) : ViewComponent
