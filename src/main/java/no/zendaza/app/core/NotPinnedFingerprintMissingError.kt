/*
 * Error with a fixed description for a missing fingerprint.
 */
package no.zendaza.app.core

class NotPinnedFingerprintMissingError: Error("No fingerprint found")
