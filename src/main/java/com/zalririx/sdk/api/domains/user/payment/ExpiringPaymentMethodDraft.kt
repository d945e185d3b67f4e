package com.zalririx.sdk.api.domains.user.payment

/** A card draft: it carries the card's expiry and masked number. */
sealed interface ExpiringPaymentMethodDraft : PaymentMethodDraft {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
