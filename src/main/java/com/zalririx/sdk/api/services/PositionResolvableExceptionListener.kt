package com.zalririx.sdk.api.services

import com.google.android.gms.common.api.ResolvableApiException

/** Told when the location settings need a change the user can make from a system dialog. */
interface PositionResolvableExceptionListener {
    fun onResolvableApiException(resolvable: ResolvableApiException)
}
