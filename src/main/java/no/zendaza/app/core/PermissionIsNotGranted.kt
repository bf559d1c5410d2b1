/*
 * Exception raised when a needed permission has not been granted.
 */
package no.zendaza.app.core

class PermissionIsNotGranted : Exception()
