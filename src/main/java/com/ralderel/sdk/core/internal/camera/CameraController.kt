package com.ralderel.sdk.core.internal.camera

/** The web view controller's camera controller; the controller only holds it. */
class CameraController
