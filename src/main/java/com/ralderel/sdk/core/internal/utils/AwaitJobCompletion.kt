package com.ralderel.sdk.core.internal.utils

import kotlinx.coroutines.Job as f0_2

/**
 * Delegates entirely to W() on the receiver and adds no behaviour of its own.
 */
suspend fun f0_2.awaitJobCompletion() {
    join()
}
