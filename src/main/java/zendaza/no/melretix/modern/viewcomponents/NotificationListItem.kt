/*
 * Row model pairing an icon resource and text with a URL.
 */
package zendaza.no.melretix.modern.viewcomponents

import androidx.annotation.DrawableRes

data class NotificationListItem(@DrawableRes val icon: Int, val text: CharSequence, val url: String): ViewComponent
