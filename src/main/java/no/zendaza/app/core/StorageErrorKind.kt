/*
 * Kinds of secure storage failure, from bad names or keys to corrupted or unreadable data.
 */
package no.zendaza.app.core

enum class StorageErrorKind {
    INTERNAL_ERROR,
    STORAGE_NAME_ERROR,
    STORAGE_KEY_ERROR,
    UNREADABLE_STORAGE,
    ITERATION_COUNT_INCORRECT,
    STORAGE_CORRUPTED,
    VALUE_INCORRECT_FORMAT,
    INCORRECT_GETTER
}
