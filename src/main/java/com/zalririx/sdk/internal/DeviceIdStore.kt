/*
 * Persists the device id in shared preferences under one fixed key.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences

internal class DeviceIdStore(
    private val sharedPreferences: SharedPreferences,
) : DeviceIdStorage {

    fun saveDeviceId(deviceId: String?) = with(sharedPreferences.edit()) {
        putString("zalririx-sdk-deviceId", deviceId)
        // apply writes in the background; a null id removes the key.
        apply()
    }
}
