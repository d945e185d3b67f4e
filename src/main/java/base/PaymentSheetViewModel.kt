package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment3.PaymentState
import app.payment5.TransactionState

/**
 * What the payment sheet's screens share: the state shown over the sheet ([state], also reached
 * as [currentDialog]), the header a screen shows, whether a screen is active or loading, and the
 * outcome: the completed transaction, a cancellation or an error.
 */
class PaymentSheetViewModel : ViewModel() {

    val state = MutableLiveData<TransactionState?>()
    val currentDialog: MutableLiveData<TransactionState?> get() = state
    val active = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val completionLiveData = MutableLiveData<TransactionState?>()
    val completedTransaction = MutableLiveData<PaymentState?>()
    val cancelled = MutableLiveData(false)
    val error = MutableLiveData<Exception?>()
    val dismissed = MutableLiveData(false)

    /** The sheet's header: a screen's title and the line below it (none when null). */
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    val controller = PaymentController(this)

    fun setActive(active: Boolean) {
        this.active.value = active
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun showMessage(title: String, subtitle: String? = null) {
        this.title.value = title
        this.subtitle.value = subtitle
    }

    fun setInProgress(inProgress: Boolean) = setLoading(inProgress)

    fun hide() {
        state.value = null
    }

    fun resetState() {
        state.value = null
    }

    fun dismiss() {
        state.value = null
        dismissed.value = true
    }

    fun completeTransaction(transaction: PaymentState) {
        completedTransaction.value = transaction
    }

    /** Completes with the transaction the screens were working on, if any. */
    fun complete() {
        completedTransaction.value = io.sentry.config.a_2.b
    }

    fun cancel() {
        cancelled.value = true
    }

    fun reset() {
        state.value = null
        error.value = null
        cancelled.value = false
    }
}
