/*
 * Builds a coroutine block that reports a service start with no error.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal fun TrackersManager.emitNullSuspending(): suspend CoroutineScope.() -> Unit = { reportServiceStart(null) }
