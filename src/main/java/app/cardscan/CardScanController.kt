/*
 * Feeds scanned card data into a card-number fragment. Construction registers two activity-result
 * launchers on the fragment and then starts Google Pay card recognition. Recognition runs as a
 * GooglePayRecognitionTask in the shared scope and reports back through updateScanState and
 * pendingIntentSender. Returned results pass through handleCardIoResult or
 * handleRecognitionResult, which set the card number and, when acceptable, the expiry on the
 * fragment.
 */
package app.cardscan

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import app.extras.IntentContract
import app.features.FeatureFlags
import app.scope.CloseableScope
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.util.Calendar
import kotlinx.coroutines.launch

class CardScanController(
    private val scope: CloseableScope,
    val fragment: CardNumberFragment,
    val testEnvironment: Boolean
) {

    private var scanRequested = false

    val scanEnabled = MutableLiveData<Boolean>()

    /**
     * This flag is read once at construction and posted at once as the first scanEnabled value.
     * scanEnabled must stay declared above this field, because property initializers run top to
     * bottom.
     */
    private val googlePayEnabled = FeatureFlags.scanAvailable.value.also {
        scanEnabled.postValue(it)
    }

    var pendingIntentSender: IntentSender? = null

    /**
     * Registration happens in the constructor because Android only allows
     * registerForActivityResult before the fragment is created, so the controller has to be built
     * that early.
     */
    private val cardIoLauncher = fragment.registerForActivityResult(
        IntentContract(9)
    ) { activityResult -> handleCardIoResult(activityResult) }

    private val googlePayLauncher = fragment.registerForActivityResult(
        IntentContract(10)
    ) { activityResult -> handleRecognitionResult(activityResult) }

    /**
     * This runs after every property initializer, so both launchers and googlePayEnabled already
     * exist when recognition starts.
     */
    init {
        startRecognition()
    }

    @Suppress("DEPRECATION")
    fun handleCardIoResult(activityResult: ActivityResult) {
        (activityResult.data?.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT) as? CreditCard)?.also { card ->
            fragment.onCardNumberChanged(card.cardNumber, true)
            if (card.isExpiryValid) {
                fragment.setExpiry(card.expiryMonth, card.expiryYear)
            }
        }
    }

    fun handleRecognitionResult(activityResult: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled scan, requests a fresh recognition
        // intent through startRecognition.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { PaymentCardRecognitionResult.getFromIntent(it) }?.also { result ->
                fragment.onCardNumberChanged(result.pan, true)
                result.creditCardExpirationDate?.let { expiry ->
                    if (expiry.month in 1..12) {
                        val calendar = Calendar.getInstance()
                        val currentYear = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH counts from 0, so one is added to match the 1-based
                        // expiry month. With the current month 3 of year Y, an expiry of 2/Y is
                        // dropped and 3/Y is kept.
                        val currentMonth = calendar.get(Calendar.MONTH) + 1
                        // Only an expiry date that is not in the past is taken over
                        if (
                            expiry.year > currentYear
                            || (expiry.year == currentYear && expiry.month >= currentMonth)
                        ) {
                            fragment.setExpiry(expiry.month, expiry.year)
                        }
                    }
                }
            }
        } else {
            startRecognition()
        }
    }

    /**
     * Starts the Google Pay card recognition if it is enabled, otherwise
     * marks the scan as not requested.
     */
    fun startRecognition() {
        if (FeatureFlags.googlePayScanAvailable.value) {
            val request = PaymentCardRecognitionIntentRequest.getDefaultInstance()
            scope.launch {
                GooglePayRecognitionTask(
                    this@CardScanController,
                    request
                ).run()
            }
        } else {
            updateScanState(false)
        }
    }

    /**
     * Stores whether a scan was requested and publishes whether scanning is enabled.
     */
    fun updateScanState(requested: Boolean) {
        scanRequested = requested
        // Scanning stays enabled whenever the flag read at construction was on, so requested =
        // false with that flag true still posts true.
        val requestScan = requested || googlePayEnabled

        scanEnabled.postValue(requestScan)
    }
}
