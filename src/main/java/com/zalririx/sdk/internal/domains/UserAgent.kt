/*
 * Builds the SDK's user agent string from the host app's package version and build, the device
 * name and the Android release. A UserAgent can only be created through of. It scrubs the app name
 * and version with the product rule and the device name with the looser comment rule. It keeps the
 * scrubbed app name next to the full string.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context
import android.os.Build

internal class UserAgent private constructor(val value: String, val appName: String) {
    companion object {
        fun of(context: Context, appName: String): UserAgent {
            // If reading the package info throws, the result is version 0.0.0 and build 0. A null
            // versionName alone gives 0.0.0 but keeps the real version code.
            val (version, buildNumber) =
                try {
                    val packageInfo =
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    val versionName = packageInfo.versionName
                    val cleanVersion =
                        if (versionName != null) {
                            UserAgentProductScrubber.scrub(versionName)
                        } else {
                            "0.0.0"
                        }
                    cleanVersion to packageInfo.versionCode.toString()
                } catch (throwable: Throwable) {
                    "0.0.0" to "0"
                }

            val cleanAppName = UserAgentProductScrubber.scrub(appName)

            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoid repeating the manufacturer when the model name already starts with it
            val rawDeviceName =
                if (model != null && model.startsWith(manufacturer, false)) {
                    model
                } else {
                    "$manufacturer $model"
                }

            val cleanDeviceName = UserAgentCommentScrubber.scrub(rawDeviceName)

            val cleanOsVersion = Build.VERSION.RELEASE

            // For example: MyApp/1.2.3 (os=android/14;dev=Google Pixel 7;build=42)
            // ZalririxSDK/36.1.0 (build=1)
            val value =
                "$cleanAppName/$version (" +
                    "os=android/$cleanOsVersion;" +
                    "dev=$cleanDeviceName;" +
                    "build=$buildNumber) ZalririxSDK/36.1.0 (build=1)"

            return UserAgent(value, cleanAppName)
        }
    }
}
