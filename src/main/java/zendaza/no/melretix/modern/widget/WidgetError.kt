/*
 * Stateless singleton case of WidgetState, compared by identity alone.
 */
package zendaza.no.melretix.modern.widget

object WidgetError : WidgetState()
