/*
 * Holds a token and a nullable status, both private, with no accessors.
 */
package no.zendaza.app.core

class BiometryActivationData(private val token: String, private val status: Int?)
