/*
 * Exception for secure storage failures; it carries no message or cause.
 */
package no.zendaza.app.core

class SecureStorageException : Exception()
