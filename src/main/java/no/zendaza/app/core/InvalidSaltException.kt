/*
 * Exception raised for an invalid salt; it carries no message.
 */
package no.zendaza.app.core

class InvalidSaltException : Exception()
