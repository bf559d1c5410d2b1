package menusections

/**
 * A titled group of menu rows; a null title shows no heading.
 */
data class MenuSection(
    val title: String? = null,
    val items: List<MenuItem2>
)
