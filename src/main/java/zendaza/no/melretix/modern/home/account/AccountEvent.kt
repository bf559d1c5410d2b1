/*
 * Sealed base for account events; subclasses must share this package and module.
 */
package zendaza.no.melretix.modern.home.account

sealed class AccountEvent
