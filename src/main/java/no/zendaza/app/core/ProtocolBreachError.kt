/*
 * Error with a fixed description for a malformed server response.
 */
package no.zendaza.app.core

class ProtocolBreachError: Error("The server returned malformed response")
