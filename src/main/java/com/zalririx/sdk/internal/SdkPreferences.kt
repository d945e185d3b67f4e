package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the SDK's private preferences file of the given name (parameters, device id).
 */
object SdkPreferences {
    @JvmStatic
    fun open(name: String, context: Context): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
