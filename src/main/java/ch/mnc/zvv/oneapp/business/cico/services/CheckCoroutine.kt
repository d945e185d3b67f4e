package ch.mnc.zvv.oneapp.business.cico.services

/**
 * A thin suspend wrapper, so exceptions from selectZalririxPaymentMethod reach the caller.
 */
suspend fun checkPaymentMethod(paymentMethodSelector: PaymentMethodSelector) {
    paymentMethodSelector.selectZalririxPaymentMethod()
}
