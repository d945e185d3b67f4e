/*
 * Wraps a payment profile creation request for one reference and set of types as a suspend lambda,
 * sent only when invoked.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest

internal fun PaymentGateway.createPaymentProfiles(profileRef: String, profileTypes: Set<PaymentProfileType>) =
    suspend { api.send(PaymentProfilesCreationRest(profileRef, profileTypes)) }
