/*
 * Base holding a code and a count, both private to it.
 */
package no.zendaza.app.core

open class StatusCodePair(private val code: Int, private val count: Int)
