package com.vasco.digipass.sdk.utils.devicebinding

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/**
 * Stand-in for the vendor device binding SDK (not served): the fingerprint of this device for a
 * salt is the upper-case hex SHA-256 of UTF-8(ANDROID_ID | salt). Same device and salt, same value.
 */
class DeviceBinding private constructor(private val deviceId: String) {

    enum class FingerprintType { ANDROID_ID }

    fun fingerprint(salt: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((deviceId + salt).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02X".format(it) }
    }

    companion object {
        @JvmStatic
        fun createDeviceBinding(context: Context?, type: FingerprintType): DeviceBinding {
            if (context == null) {
                throw DeviceBindingSDKException(-4400)
            }
            // A device without ANDROID_ID (as under Robolectric) is bound to the empty id.
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            return DeviceBinding(id)
        }
    }
}

class DeviceBindingSDKException(val errorCode: Int) : Exception("Device binding error $errorCode")
