package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.helpers.PaymentUtils

/**
 * Transaction セットアップ (PaymentUtils.startTransaction) を担当。
 */
class ActivationSetupRunner {

    /**
     * PaymentUtils を使ってトランザクションをセットアップする。
     */
    suspend fun setup(activity: HalftaxPlusActivationActivity) {
        // The same activity is passed both to startTransaction and to its callback, which uses
        // kind 0.
        PaymentUtils.startTransaction(activity, true, ActivationTransactionCallback(activity, 0))
    }
}

/** The callbacks of a payment method setup started from the activation screen (kind 0 reloads the activation data). */
typealias ActivationTransactionCallback = ActivationCallbacks
