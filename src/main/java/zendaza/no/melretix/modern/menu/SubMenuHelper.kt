/*
 * Declares SubMenuHelper as an empty sealed class with no members.
 */
package zendaza.no.melretix.modern.menu

sealed class SubMenuHelper
