/*
 * Notification header row: drawable icon, text and click action.
 */
package headeritems

import androidx.annotation.DrawableRes

data class NotificationItem(
    @DrawableRes val icon: Int,
    val text: String,
    val onClick: () -> Unit
) : ProfileListItem
