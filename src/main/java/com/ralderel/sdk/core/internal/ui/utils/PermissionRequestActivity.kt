/*
 * Runs one permission request for code outside an activity. onCreate passes the intent's
 * permission names and request code to the system. onRequestPermissionsResult takes every matching
 * entry out of the pending set kept as CompositeUiHandler's payload, calls their listeners, then
 * finishes.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.app.Activity
import android.os.Bundle

/**
 * Asks the system for the permissions in its intent, hands the result to every request pending
 * under the same code in CompositeUiHandler's set, and finishes.
 */
class PermissionRequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the activity was recreated and the request is already
        // showing, so it is not sent twice. A missing permissions extra becomes an empty array,
        // and a missing code becomes 0.
        if (savedInstanceState == null) {
            val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
            requestPermissions(permissions, intent.getIntExtra(EXTRA_REQUEST_CODE, 0))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val handler = CompositeUiHandler.getInstance()
        val matching = ArrayList<PendingPermissionRequest>()
        // Matches are removed under the handler's lock, so each pending request is answered once;
        // the listeners are called after the lock is released.
        synchronized(handler) {
            @Suppress("UNCHECKED_CAST")
            val pending = handler.payload as HashSet<Any?>
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                val request = iterator.next() as PendingPermissionRequest
                if (request.requestCode == requestCode) {
                    matching.add(request)
                    iterator.remove()
                }
            }
        }
        for (request in matching) {
            request.listener.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        finish()
    }

    companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_REQUEST_CODE = "requestCode"
    }
}
