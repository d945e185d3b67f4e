/*
 * Lets a FlushResultHandler be passed where a suspend function of FlushResult is expected,
 * forwarding each call.
 */
package com.zalririx.sdk.internal

internal class FlushResultHandlerAdapter(
    private val receiver: FlushResultHandler
) : suspend (FlushResult) -> Unit {
    override suspend operator fun invoke(flushResult: FlushResult) {
        receiver.handleFlushResult(flushResult)
    }
}
