/*
 * A single-method callback for a position provider's status changes, usable as a lambda.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal fun interface PositionProviderStatusListener {
    fun onStatusChanged(status: PositionProviderStatus)
}
