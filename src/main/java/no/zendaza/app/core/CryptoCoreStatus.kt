/*
 * Lifecycle stages of the crypto core, from storage setup to activation.
 */
package no.zendaza.app.core

enum class CryptoCoreStatus {
    Unknown,
    FailedStorageInit,
    FailedToReadCryptoInfo,
    ReadyToBeActivated,
    Activated
}
