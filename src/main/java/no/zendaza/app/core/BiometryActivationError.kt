/*
 * Constant-message Error for a failed biometry activation; it carries no cause.
 */
package no.zendaza.app.core

class BiometryActivationError : Error("Biometry activation failed")
