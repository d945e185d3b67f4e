/*
 * Suspends until this Job finishes; join never rethrows the job's failure.
 */
package com.ralderel.sdk.core.internal.utils

import kotlinx.coroutines.Job

suspend fun Job.awaitJobCompletion() {
    join()
}
