/*
 * A title row pairing an icon, which may be null, with its text, as a ViewComponent.
 */
package zendaza.no.melretix.modern.widget

import android.graphics.drawable.Drawable
import zendaza.no.melretix.modern.viewcomponents.ViewComponent

data class WidgetTitleComponent(val icon : Drawable?, val title : String) : ViewComponent
