/*
 * Error carrying a caller-supplied description of an HTTPS status failure.
 */
package no.zendaza.app.core

class HttpsStatusError(description: String): Error(description)
