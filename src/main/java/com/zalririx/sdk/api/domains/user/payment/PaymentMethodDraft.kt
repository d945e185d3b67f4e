/*
 * Models a payment method that is about to be added, as a closed set of data classes under one
 * sealed interface, so a `when` over a draft can cover every variant. Each variant carries an
 * alias and a provider type. The eight card variants also implement ExpiringPaymentMethodDraft,
 * adding an expiry and a masked card number, and PayPal adds an optional community id.
 * kotlinx.serialization encodes each variant: the class-level serial name identifies the variant,
 * and PaymentProviderTypeSerializer and contextual serializers handle the non-primitive fields.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Because the interface is sealed, all implementations must sit in this module and package, so an
 * exhaustive `when` needs no else branch. Adding a variant makes such expressions stop compiling
 * until the new case is handled.
 */
sealed interface PaymentMethodDraft {
    val alias: String
    /**
     * Each variant encodes this through PaymentProviderTypeSerializer rather than a default
     * serializer. The annotation sits on every constructor property, so a new variant must repeat
     * it to keep the same wire form.
     */
    val paymentProviderType: PaymentProviderType
    @Serializable
    @SerialName("amex")
    data class AmericanExpress(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    /**
     * Variants like this one have no expiry or masked number and implement PaymentMethodDraft
     * directly, so code needing those fields must first check for ExpiringPaymentMethodDraft.
     */
    @Serializable
    @SerialName("applePay") data class ApplePay(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    /**
     * The wire name "bcmc" differs from the class name, so a lookup by class name will not match
     * the encoded discriminator.
     */
    @Serializable
    @SerialName("bcmc") data class Bancontact(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    @Serializable
    @SerialName("byjuno") data class Byjuno(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("chinaUnionPay") data class ChinaUnionPay(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    /**
     * The expiry and masked number have no defaults, so every construction and every decoded input
     * must supply both.
     */
    @Serializable
    @SerialName("dankort") data class Dankort(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    @Serializable
    @SerialName("easyPay") data class EasyPay(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("googlePay") data class GooglePay(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("jcb") data class Jcb(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    /**
     * The serial name "klarnaPayNow" is the only link between this class and its encoded form, and
     * it does not match the class name.
     */
    @Serializable
    @SerialName("klarnaPayNow") data class Klarna(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("masterCard") data class MasterCard(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    @Serializable
    @SerialName("mobilePay") data class MobilePay(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("payPal") data class PayPal(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("paypalCommunityId") @Contextual val paypalCommunityId: CommunityId?
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("postFinance") data class PostFinance(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("reka") data class Reka(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
    /**
     * Like the other plain variants, this one carries only the two shared fields, so two drafts of
     * it compare equal whenever their alias and provider type match.
     */
    @Serializable
    @SerialName("sepaLastschrift") data class SepaLastschrift(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    /**
     * Encoded under "melrivel". It has the same two-field shape as the other plain variants.
     */
    @Serializable
    @SerialName("melrivel") data class Melrivel(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType
    ) : PaymentMethodDraft
    @Serializable
    @SerialName("visa") data class Visa(
        @SerialName("alias") override val alias: String,
        @SerialName("paymentProviderType") @Serializable(with = PaymentProviderTypeSerializer::class) override val paymentProviderType: PaymentProviderType,
        @SerialName("expiry") @Contextual override val expiry: PaymentMethodExpiry,
        @SerialName("maskedCreditCard") override val maskedCreditCard: String
    ) : ExpiringPaymentMethodDraft
}
