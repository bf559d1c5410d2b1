/*
 * Sealed base, so a `when` over its subclasses can be checked as exhaustive.
 */
package zendaza.no.melretix.modern.widget

sealed class WidgetState
