/*
 * The one refresh event; as an object, every use shares one instance.
 */
package zendaza.no.melretix.modern.home

object HomeEventRefresh : HomeEvent()
