/*
 * Error for client-side failures with no more specific kind.
 */
package no.zendaza.app.core

class UnknownInternalError : Error("Unknown client error")
