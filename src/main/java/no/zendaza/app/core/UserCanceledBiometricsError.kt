/*
 * Error signalling that the user dismissed the biometric prompt.
 */
package no.zendaza.app.core

class UserCanceledBiometricsError : Error("User canceled biometrics")
