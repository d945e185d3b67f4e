package com.ralderel.sdk.core.internal.webview

/** Which camera captures the web view's file chooser offers once the camera may be used. */
class CaptureConfig(
    @JvmField var photoCaptureEnabled: Boolean = true,
    @JvmField var videoCaptureEnabled: Boolean = true,
)
