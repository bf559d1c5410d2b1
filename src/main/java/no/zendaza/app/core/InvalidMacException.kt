/*
 * Exception raised for an invalid MAC; it carries no message.
 */
package no.zendaza.app.core

class InvalidMacException: Exception()
