/*
 * Sealed state type used as CategoryDetailsViewModel's BaseViewModel parameter.
 */
package zendaza.no.melretix.modern.home.transaction

sealed class CategoryDetailsState
