package menusections

import androidx.annotation.DrawableRes

/**
 * One menu row; badge, when positive, is shown as a count at its end.
 */
data class MenuItem2(
    @DrawableRes val icon: Int,
    val title: String,
    val onClick: () -> Unit,
    val badge: Int? = null
)
