/*
 * Exception raised when the server evidence is rejected.
 */
package no.zendaza.app.core

class InvalidServerEvidenceException : Exception()
