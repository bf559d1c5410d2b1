/*
 * Exception raised when the server ephemeral key is rejected.
 */
package no.zendaza.app.core

class InvalidServerEphemeralKeyException : Exception()
