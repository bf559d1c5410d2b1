package com.vasco.digipass.sdk.utils.securestorage

/**
 * Stand-in for the vendor secure storage SDK exception (not served): a negative error code and an
 * optional cause. The storage itself is the in-tree copy in securestorage/.
 */
class SecureStorageSDKException(val errorCode: Int, cause: Throwable? = null) :
    Exception("Secure storage error $errorCode", cause)
