package com.ralderel.sdk.core.internal.ui.utils

/** A permission request waiting in the handler's set for PermissionRequestActivity's result. */
class PendingPermissionRequest(
    @JvmField val handler: CompositeUiHandler,
    @JvmField val requestCode: Int,
    @JvmField val listener: PermissionsResultListener,
)
