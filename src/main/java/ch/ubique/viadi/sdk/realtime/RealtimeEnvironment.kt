/*
 * Maps each SDK environment to its realtime websocket URL; the viadi.realtimeUrl system property,
 * when set, replaces only the production URL.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.SdkEnvironment

val realtimeEnvironment: Map<SdkEnvironment, String> =
    mapOf(
        SdkEnvironment.DEV to "wss://app-dev-map.realtime.example",
        SdkEnvironment.INT to "wss://app-int-map.realtime.example",
        SdkEnvironment.PROD to (System.getProperty("viadi.realtimeUrl") ?: "wss://app-prod-map.realtime.example"),
    )
