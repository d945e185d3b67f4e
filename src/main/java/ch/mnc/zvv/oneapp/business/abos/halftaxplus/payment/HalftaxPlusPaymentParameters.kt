package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import org.koin.core.parameter.ParametersDefinition

/** The parameters of the payment view model: the offer from the activity's "OFFER" extra. */
typealias HalftaxPlusPaymentParameters = ParametersDefinition

/** The parameters of the purchase summary view model. */
typealias HalftaxPlusPurchaseSummaryParameters = ParametersDefinition
