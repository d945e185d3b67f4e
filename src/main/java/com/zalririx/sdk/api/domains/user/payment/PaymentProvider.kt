package com.zalririx.sdk.api.domains.user.payment

/** A payment service provider a region works with, and the method types it accepts. */
interface PaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}

interface AdyenPaymentProvider : PaymentProvider {
    val countryCode: String
}

interface BillwerkPlusPaymentProvider : PaymentProvider {
    val countryCode: String
}

interface DatatransPaymentProvider : PaymentProvider {
    /** The method types that may pay for check-in journeys. */
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}

interface MobilePayPaymentProvider : PaymentProvider {
    val countryCode: String
}

interface UnknownPaymentProvider : PaymentProvider
