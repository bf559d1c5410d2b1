/*
 * Another argument-free AccountEvent singleton, so a when can match it without an is check.
 */
package zendaza.no.melretix.modern.home.account

object ShowError : AccountEvent()
