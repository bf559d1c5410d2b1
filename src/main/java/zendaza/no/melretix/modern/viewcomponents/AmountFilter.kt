/*
 * An amount range with a required minimum and a nullable maximum.
 */
package zendaza.no.melretix.modern.viewcomponents

data class AmountFilter(val min: Double, val max: Double?)
