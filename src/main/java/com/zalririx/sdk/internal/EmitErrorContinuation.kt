/*
 * Wraps reporting a service start with an error as a deferred coroutine block.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal fun TrackersManager.emitError(error: IllegalStateException): suspend CoroutineScope.() -> Unit =
    { reportServiceStart(error) }
