package menustate

import headeritems.ProfileListItem
import menusections.MenuSection

/**
 * What the menu and profile screens show: header rows, then the menu sections. hasProfileBanner
 * narrows the first section's indent, as on the profile screen.
 */
data class ProfileUiState(
    val headerItems: List<ProfileListItem> = emptyList(),
    val sections: List<MenuSection> = emptyList(),
    val bannerState: BannerState = BannerState(false)
) {
    data class BannerState(val hasProfileBanner: Boolean)
}
