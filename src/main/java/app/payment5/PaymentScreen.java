/*
 * Lists the payment flow's screens: alias selection, method selection, card entry and one per
 * named payment method.
 */
package app.payment5;

public enum PaymentScreen {
    PAYMENT_METHOD_ALIAS_SELECTION,
    PAYMENT_METHOD_SELECTION,
    CREDIT_CARD,
    PAYPAL,
    GOOGLE_PAY,
    SAMSUNG_PAY,
    MELRIVEL,
    KLARNA,
    SWISH,
    VIPPS,
    MOBILE_PAY
}
