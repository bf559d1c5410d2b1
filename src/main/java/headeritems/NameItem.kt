/*
 * Header row with a single text; rows with equal texts are equal.
 */
package headeritems

data class NameItem(val text: String) : ProfileListItem
