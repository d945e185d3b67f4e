package melrivel

import android.content.Intent
import app.ui.bridge.XmlElement
import backend.IoDispatchers
import io.sentry.config.a_2
import payment.xml.StartRegistrationCall

/**
 * Starts the screen's Melrivel registration at the payment backend. The answer's transaction id is
 * kept in the transaction, and its token goes to the Melrivel app in the intent the screen
 * launches (the action and "code" extra MelrivelPaymentFragment and IntentContract use). A failed
 * call reaches the screen's error dialogs through the runner.
 */
class MelrivelRegistrationCoroutine(private val flow: XmlElement, private val payment: Any?) {
    suspend operator fun invoke() {
        val client = IoDispatchers.client
        val state = a_2.b!!
        val result = client.execute(
            StartRegistrationCall(client, state.aliasRequestData!!, LinkedHashMap(state.paymentConfig.merchantProperties)),
            "Unable to start MELRIVEL registration."
        )
        state.transactionId = result.transactionId
        flow.intentLiveData.postValue(
            Intent("ch.melrivel.action.MELRIVEL_UOF_REGISTRATION").putExtra("code", result.token)
        )
    }
}
