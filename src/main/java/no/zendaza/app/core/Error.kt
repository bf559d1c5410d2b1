/*
 * Base throwable for core errors; description is separate from the Throwable message.
 */
package no.zendaza.app.core

open class Error(
    val description: String,
) : Throwable()
