package headeritems

/**
 * A row above the menu sections of the profile screen.
 */
interface ProfileListItem
