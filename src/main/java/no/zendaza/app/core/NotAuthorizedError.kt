/*
 * Error with a fixed description for a request that was not authorized.
 */
package no.zendaza.app.core

class NotAuthorizedError: Error("Not authorized")
