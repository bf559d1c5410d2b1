/*
 * Exception signalling encrypted data that could not be accepted.
 */
package no.zendaza.app.core

class InvalidEncryptedDataException : Exception()
