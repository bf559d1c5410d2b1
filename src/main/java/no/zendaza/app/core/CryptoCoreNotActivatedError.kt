/*
 * Error raised when an operation needs an activated app.
 */
package no.zendaza.app.core

class CryptoCoreNotActivatedError : Error("App is not activated")
