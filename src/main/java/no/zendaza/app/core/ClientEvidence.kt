/*
 * Holds the client's ephemeral public key and evidence message from session start.
 */
package no.zendaza.app.core

class ClientEvidence(val clientEphemeralPublicKey: String, val clientEvidenceMessage: String)
