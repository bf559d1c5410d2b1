/*
 * Mutable key/value string pair; neither key nor value may be null.
 */
package app.data

data class SignatureElement(var key: String, var value: String)
