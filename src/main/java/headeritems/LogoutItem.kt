/*
 * Logout header row: text, an optional drawable icon and a click action.
 */
package headeritems

import androidx.annotation.DrawableRes

data class LogoutItem(
    val text: String,
    @DrawableRes val icon: Int?,
    val onClick: () -> Unit
) : ProfileListItem
