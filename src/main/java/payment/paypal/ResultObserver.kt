/*
 * Each instance handles one LiveData field of the PayPal view model, chosen by kind. It turns the
 * posted value into an action on the screen: Magnes metadata collection, starting, completing or
 * failing the transaction through the payment handler, closing the host, or updating the host's
 * transaction state. Several branches read a_2.b with !!, so it must be set when those values
 * arrive.
 */
package payment.paypal

import androidx.lifecycle.Observer
import app.payment5.TransactionState
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.exception.TransactionException
import io.sentry.config.a_2

// Routes the view model's LiveData updates to the fragment; kind tells which source fired.
internal class ResultObserver(
  private val fragment: PaymentFragment,
  private val kind: Int,
) : Observer<Any?> {

  override fun onChanged(o: Any?) {
    when (kind) {
      0 -> with(fragment) {
        // The returned id is discarded; this call only hands the server-supplied id to the SDK.
        MagnesCollector.collectClientMetadata(requireContext(), o as String?)
      }

      1 -> with(fragment) {
        val paypalClientMetaDataId =
          MagnesCollector.collectClientMetadata(requireContext(), null)
        // Only a non-empty id replaces a_2.b's note, while confirmation is requested either way.
        if (!paypalClientMetaDataId.isNullOrEmpty()) {
          a_2.b!!.note = paypalClientMetaDataId
        }
        viewModel.confirmRequested.postValue(null)
      }

      2 -> with(fragment) {
        // The registry takes a_2.b itself, not a copy, before the handler begins the transaction
        // with this view model.
        TransactionRegistry.transactionModel = a_2.b!!
        paymentHandler().beginTransaction(viewModel)
      }

      3 -> with(fragment) {
        paymentHandler().completeTransaction(a_2.b!!)
      }

      4 -> with(fragment) {
        hostViewModel().close()
      }

      5 -> with(fragment) {
        // The value posted to authFailure must be a TransactionException, or this cast throws.
        paymentHandler().failTransaction(a_2.b!!, o as TransactionException)
      }

      else -> when (o as TransactionState?) {
        // This is kind 6, the only other kind that is bound. Null clears the host's transaction
        // state, and any other value must be a TransactionState and is forwarded to the host.
        null -> fragment.hostViewModel().clearTransactionState()
        else -> fragment.hostViewModel().transactionState.postValue(o)
      }
    }
  }
}
