package com.zalririx.sdk.internal

/**
 * Why a tracker became the active one: a new check-in, or a tracker resumed from before.
 */
internal enum class ActivationReason {
    CHECKED_IN,
    RESUMED,
}
