/*
 * Pairs a nullable value with a nullable error instead of throwing.
 */
package no.zendaza.app.core

class ValueOrError<T> (val value: T?, val error: Error?)
