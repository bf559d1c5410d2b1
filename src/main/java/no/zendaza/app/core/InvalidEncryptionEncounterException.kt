/*
 * Exception signalling an invalid encryption encounter; it carries no message.
 */
package no.zendaza.app.core

class InvalidEncryptionEncounterException : Exception()
