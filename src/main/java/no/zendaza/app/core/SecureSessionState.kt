/*
 * Three states of a secure session, from not created to established.
 */
package no.zendaza.app.core

enum class SecureSessionState {
    NOT_CREATED, IN_PROGRESS, ESTABLISHED
}
