/*
 * Header row that holds the given last-login text.
 */
package headeritems

data class LastLoginItem(val text: String) : ProfileListItem
