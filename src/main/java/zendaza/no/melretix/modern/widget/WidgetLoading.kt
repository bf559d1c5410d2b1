/*
 * Another stateless singleton case of WidgetState; all references share one instance.
 */
package zendaza.no.melretix.modern.widget

object WidgetLoading : WidgetState()
