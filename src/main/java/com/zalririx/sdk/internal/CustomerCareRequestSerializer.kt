/*
 * Builds the polymorphic serializer for customer care requests, so any of its three request types
 * can be encoded and decoded through the one base type.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object CustomerCareRequestSerializer {
    fun serializer(): KSerializer<CustomerCareRequestRest> = SealedClassSerializer(
        "com.zalririx.sdk.internal.services.customerCare.domain.CustomerCareRequestRest",
        CustomerCareRequestRest::class,
        arrayOf(ForgottenCheckoutRest::class, CustomerCareMessageRest::class, CustomerCareReportRest::class),
        arrayOf(
            ForgottenCheckoutRest.serializer(),
            CustomerCareMessageRest.serializer(),
            CustomerCareReportRest.serializer(),
        ),
    )
}
