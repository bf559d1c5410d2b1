/*
 * Exception declared by ServerProtocol methods called in the wrong session state.
 */
package no.zendaza.app.core

class WrongSessionStateException : Exception()
