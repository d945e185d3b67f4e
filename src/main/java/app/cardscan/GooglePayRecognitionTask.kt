/*
 * Checks whether Google Pay supports Visa or Mastercard with PAN-only or 3DS cryptogram
 * authentication and, if so, asks a Payments client for a card recognition intent. Every outcome
 * goes back to the controller. Success stores the intent sender and marks a scan as requested,
 * while failure, cancellation or no Google Pay marks it as not requested.
 */
package app.cardscan

import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

class GooglePayRecognitionTask(
    private val controller: CardScanController,
    private val request: PaymentCardRecognitionIntentRequest
) {

    suspend fun run() {
        val context = controller.fragment.requireContext()
        val types = listOf(
            PaymentMethodType.VISA,
            PaymentMethodType.MASTER_CARD
        )
        val authMethods = listOf(
            GooglePayConfig.AuthenticationMethodType.PAN_ONLY,
            GooglePayConfig.AuthenticationMethodType.CRYPTOGRAM_3DS
        )
        if (GooglePayConfig.hasGooglePay(context, types, authMethods, controller.testEnvironment)) {
            // The listeners fire when the task completes, after run has returned, so the
            // controller's state changes later and on the listener's callback.
            Wallet.getPaymentsClient(
                controller.fragment.requireContext(),
                Wallet.WalletOptions.Builder()
                    .setEnvironment(if (controller.testEnvironment) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION)
                    .build()
            )
                .getPaymentCardRecognitionIntent(request)
                .addOnSuccessListener { result -> onRecognitionIntent(controller, result) }
                .addOnFailureListener { controller.updateScanState(false) }
                .addOnCanceledListener { controller.updateScanState(false) }
        } else {
            controller.updateScanState(false)
        }
    }

    companion object {

        fun onRecognitionIntent(
            controller: CardScanController,
            result: PaymentCardRecognitionIntentResponse
        ) {
            // The sender is stored before updateScanState posts true, so an observer reacting to
            // the enabled state can already find it on the controller.
            val intentSender = result.paymentCardRecognitionPendingIntent.intentSender
            controller.pendingIntentSender = intentSender
            controller.updateScanState(true)
        }
    }
}
