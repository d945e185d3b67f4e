/*
 * Defers sending an empty list through the payment API until the lambda runs.
 */
package com.zalririx.sdk.internal

internal fun PaymentGateway.fetchWithEmptyList() = suspend { api.send(emptyList()) }
