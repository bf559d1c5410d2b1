/*
 * Error with a fixed description for a permanently invalidated key.
 */
package no.zendaza.app.core

class KeyPermanentlyInvalidatedError: Error("Key user is not authenticated")
