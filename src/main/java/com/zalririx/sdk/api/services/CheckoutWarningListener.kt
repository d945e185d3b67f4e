package com.zalririx.sdk.api.services

/** Told when the SDK is about to check the user out on its own. */
interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
