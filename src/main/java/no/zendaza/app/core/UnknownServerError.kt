/*
 * Fallback error that errorFromHttpStatus returns for any unmapped status.
 */
package no.zendaza.app.core

class UnknownServerError : Error("Unknown Error")
