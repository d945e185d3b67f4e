package com.ralderel.sdk.core.internal.ui.utils

/** Gets the outcome of a permission request made through CompositeUiHandler.requestPermissions. */
interface PermissionsResultListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
