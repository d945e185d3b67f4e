package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

/**
 * The payment screen's callbacks, chosen by kind as in PaymentActivityAction.
 */
typealias PaymentAction = PaymentActivityAction
