package headeritems

/**
 * Space between groups of header rows.
 */
object DividerItem : ProfileListItem
