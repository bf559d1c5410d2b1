/*
 * Error reporting failed server communication; it takes no cause or detail.
 */
package no.zendaza.app.core

class CommunicationError : Error("Failed to communicate to the server")
