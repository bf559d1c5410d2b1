/*
 * Storage error keeping file name and kind privately; description is fixed.
 */
package no.zendaza.app.core

class SecureStorageError(private val fileName: String, private val kind: StorageErrorKind): Error("SecureStorage error")
