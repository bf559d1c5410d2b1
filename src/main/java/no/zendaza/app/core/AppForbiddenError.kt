/*
 * Fixed-message Error for a forbidden app, outside the Exception hierarchy.
 */
package no.zendaza.app.core

class AppForbiddenError : Error("App is forbidden")
