/*
 * Error with a constant message for failed biometric authentication, no cause.
 */
package no.zendaza.app.core

class BiometricAuthenticationFailed : Error("Biometric authentication is failed")
