/*
 * Models stored payment methods as one base interface with a marker sub-interface for each kind,
 * so callers tell kinds apart with type checks. The card kinds (American Express and JCB) extend
 * ExpiringPaymentMethod for expiry and masked number. PayPal is the only per-kind interface that
 * adds a property of its own.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/** A payment method stored for the user, by type tag. */
interface PaymentMethod {
    val id: PaymentMethodId
    val displayName: String
    val createdAt: Instant
    val status: PaymentMethodStatus
    val paymentProviderType: PaymentProviderType
}

/** A card: it has an expiry and a masked number. */
interface ExpiringPaymentMethod : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}

interface AmericanExpressPaymentMethod : ExpiringPaymentMethod

interface JcbPaymentMethod : ExpiringPaymentMethod

interface ApplePayPaymentMethod : PaymentMethod

interface ByjunoPaymentMethod : PaymentMethod

interface EasyPayPaymentMethod : PaymentMethod

interface GooglePayPaymentMethod : PaymentMethod

interface KlarnaPaymentMethod : PaymentMethod

interface MelrivelPaymentMethod : PaymentMethod

interface MobilePayPaymentMethod : PaymentMethod

interface PostFinancePaymentMethod : PaymentMethod

interface SepaLastschriftPaymentMethod : PaymentMethod

interface PayPalPaymentMethod : PaymentMethod {
    /**
     * Nullable, so a PayPal method may have no community id.
     */
    val paypalCommunityId: CommunityId?
}
