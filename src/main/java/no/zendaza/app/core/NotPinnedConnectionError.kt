/*
 * Error with a fixed description for a server connection that is not pinned.
 */
package no.zendaza.app.core

class NotPinnedConnectionError: Error("Connection to the server is not pinned")
