/*
 * Holds the three color resource values that a mapped account row is drawn with.
 */
package zendaza.no.melretix.modern.viewcomponents

data class AccountListItemColors(
    val background: Int,
    val icon: Int,
    val circle: Int
)
