/*
 * Error with a fixed description for missing trusted certificates.
 */
package no.zendaza.app.core

class NotPinnedCertificatesMissingError: Error("No trusted certificates found")
