/*
 * Holds one mutable, process-wide flag that stays false until set.
 */
package zendaza.no.melretix.modern.widget

object WidgetConfig {
    var enabled = false
}
