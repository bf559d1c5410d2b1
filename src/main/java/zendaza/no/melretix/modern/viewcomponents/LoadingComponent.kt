/*
 * A list component with no data: its only property, typed Nothing?, can only be null, so all
 * instances are equal.
 */
package zendaza.no.melretix.modern.viewcomponents

data class LoadingComponent(
    val nothing: Nothing? = null
) : ViewComponent
