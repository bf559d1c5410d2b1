/*
 * Carries the SDK return code and activation state that activate produced.
 */
package no.zendaza.app.core

class ActivationResult(code: Int, count: Int) : StatusCodePair(code, count)
