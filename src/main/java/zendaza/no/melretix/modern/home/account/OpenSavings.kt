/*
 * Argument-free AccountEvent singleton; every reference shares one instance, matched by identity.
 */
package zendaza.no.melretix.modern.home.account

object OpenSavings : AccountEvent()
