package headeritems

import androidx.annotation.DrawableRes

/**
 * Sales banner card: image from imageUrl (placeholderImage while loading, errorImage when it
 * fails), title and link text. The forward arrow calls onNavigate; the card is clickable only
 * when onClick is set.
 */
data class SalesbannerItem(
    val imageUrl: String?,
    @DrawableRes val placeholderImage: Int?,
    @DrawableRes val errorImage: Int?,
    val title: String,
    val linkText: String,
    val onNavigate: () -> Unit,
    val onClick: (() -> Unit)? = null
) : ProfileListItem
