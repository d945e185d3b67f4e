/*
 * Returns a suspend lambda that hands the sink a string. It uses the provider's cached value if
 * present, or else loads or fetches it on the IO dispatcher.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun TrackerIdOwner.loadOrFetchString() = suspend {
    sink.handle(
        (provider as CachingStringSource).let { source ->
            source.cachedValue ?: withContext(Dispatchers.IO) { source.loadOrFetch() }
        },
    )
}
