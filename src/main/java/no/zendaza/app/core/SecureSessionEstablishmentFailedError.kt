/*
 * Error with a fixed description for secure session setup failure.
 */
package no.zendaza.app.core

class SecureSessionEstablishmentFailedError: Error("Failed to establish secure session")
