package ch.mnc.zvv.oneapp.business.cico.services

/**
 * The check-in payment service is the payment method selector.
 */
internal typealias CicoPaymentServiceImpl = PaymentMethodSelector
