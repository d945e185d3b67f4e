// Stand-in for Google Pay's com.google.android.gms.wallet (play-services-wallet), which no
// registry serves: only the members the app calls. It reaches no Google Pay: requests fail and
// intents carry no payment or card data.
package com.google.android.gms.wallet

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient(options)
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {
    fun getPaymentCardRecognitionIntent(request: PaymentCardRecognitionIntentRequest): Task<PaymentCardRecognitionIntentResponse> =
        Tasks.forException(UnsupportedOperationException("Google Pay is not available"))
}

class PaymentCardRecognitionIntentRequest private constructor() {
    companion object {
        @JvmStatic
        fun getDefaultInstance() = PaymentCardRecognitionIntentRequest()
    }
}

class PaymentCardRecognitionIntentResponse(val paymentCardRecognitionPendingIntent: PendingIntent)

class CreditCardExpirationDate(val month: Int, val year: Int)

class PaymentCardRecognitionResult(val pan: String, val creditCardExpirationDate: CreditCardExpirationDate?) {
    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentCardRecognitionResult? = null
    }
}

class PaymentDataRequest private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = null
    }
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    /**
     * This always gives null here, whereas Google Play services returns the Status stored in the
     * result intent.
     */
    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = null
}
