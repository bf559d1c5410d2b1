/*
 * Error signalling that the app was left while the biometric prompt was showing.
 */
package no.zendaza.app.core

class UserExitedAppError : Error("User exited app while promptet for biometrics")
