/*
 * Checks whether the app's no-backup files directory holds the storage file for an alias, named as
 * the SecureStorageStrings prefix followed by the alias. A null alias is concatenated as the text
 * "null". An empty or unreadable directory listing gives false.
 */
package security.storage

import android.content.Context

object SecureStorageFiles {
    @JvmField
    val fileNamePrefix = SecureStorageStrings.prefixName()
    @JvmField
    val fileMarker = SecureStorageStrings.markerName()

    @JvmStatic
    @Throws(Exception::class)
    fun hasStoredFile(alias: String?, context: Context): Boolean {
        val files = context.noBackupFilesDir.listFiles()
        if (files == null || files.isEmpty()) {
            return false
        }

        for (file in files) {
            val expectedName = fileNamePrefix + alias
            if (
                file.exists() &&
                file.name == expectedName &&
                file.length() >= fileMarker.length
            ) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun containsStoredName(alias: String?, context: Context): Boolean {
        val files = context.noBackupFilesDir.list()
        if (files == null || files.isEmpty()) {
            return false
        }

        for (fileName in files) {
            if (fileName == fileNamePrefix + alias) {
                return true
            }
        }
        return false
    }
}
