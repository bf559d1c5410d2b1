/*
 * Error with a fixed description for an internal server failure.
 */
package no.zendaza.app.core

class InternalServerError : Error("Internal Server Error")
