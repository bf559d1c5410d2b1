/*
 * Fixed-message Error for an invalid activation; catching Exception misses it.
 */
package no.zendaza.app.core

class ActivationNotValidError : Error("Activation is not valid")
