/*
 * Drives the card payment screen: it holds one PaymentState, builds an AuthController with itself
 * as the callback, and reports to the UI only through its LiveData fields. selectInitialForm
 * either posts a PaymentRequest for the card form or calls submitTransaction. submitTransaction
 * runs in a viewModelScope coroutine; it may first fetch a card alias, then runs the controller on
 * the selected saved alias. The controller answers through the AuthCallback overrides, which post
 * transactions, aliases, errors and dialogs, while failures during submission become
 * PaymentErrorDialog values on messageLiveData.
 */
package app.payment.ui

import alias.CardAlias
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dcc.DccShowMode
import app.payment2.PaymentState as CardInputState
import app.payment2.CreditCardDccData
import app.payment2.PaymentMethodKind
import app.payment2.PaymentRequest
import app.payment3.PaymentDetails
import app.payment3.PaymentState
import app.payment.ui.CardPaymentDetails
import app.payment5.PaymentDialogHandler
import app.payment5.PaymentErrorDialog
import authentication.AuthCallback
import authentication.AuthController
import authentication.CardCheckLambda
import authentication.ResumeAuthLambda
import authentication.ThreeDStatusLambda
import backend.IoDispatchers
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import payment.xml.CardAliasRequest
import payment.xml.PaymentException
import provider.ContextProvider
import java.text.SimpleDateFormat
import javax.net.ssl.SSLException

internal class PaymentViewModel2(
  internal val transactionModel: PaymentState,
  state: ContextProvider
) : ViewModel(),
  AuthCallback {

  internal val aliasRepository: AuthController
  internal val dateFormatterConfig: DccShowMode
  internal val cardInputState = CardInputState()
  internal val creditCardTypes = transactionModel.allowedMethods.filter { it2 -> it2.isCreditCard }

  /**
   * Also receives the PaymentDialogHandler from showRetryError, which is therefore a
   * PaymentErrorDialog subtype, and null from onErrorDisplayed.
   */
  internal val messageLiveData = MutableLiveData<PaymentErrorDialog>()
  internal val authErrorLiveData = SingleLiveEvent<AuthenticationException>()
  internal val pendingCardLiveData = SingleLiveEvent<Any?>()
  internal val transactionLiveData = SingleLiveEvent<PaymentState>()
  internal val cardAliasLiveData = SingleLiveEvent<CardAlias>()
  internal val loadingLiveData = MutableLiveData<Boolean>()
  internal val cardFormLiveData = SingleLiveEvent<CardPaymentDetails>()
  internal val retryLiveData = SingleLiveEvent<Any?>()
  internal val cardFormStateLiveData = SingleLiveEvent<PaymentRequest>()

  init {
    aliasRepository = AuthController(transactionModel, this)
    // Dates use a dot-separated day.month.year pattern; the show mode comes from the payment
    // config.
    dateFormatterConfig = DccShowMode(
      state,
      transactionModel.paymentConfig.dccShowMode,
      SimpleDateFormat("dd.MM.yyyy")
    )
  }

  private suspend fun registerTransaction(viewModel: PaymentViewModel2) {
    // When enabled is false, an alias is fetched first, which sets selectedSavedMethod and
    // reference. When enabled is true, selectedSavedMethod must already be set, or the !! below
    // throws and submitTransaction turns that into an error dialog.
    if (!viewModel.transactionModel.enabled) {
      viewModel.requestCardAlias()
    }
    val controller = viewModel.aliasRepository
    // Falls back to reference, which requestCardAlias may just have overwritten, when there is no
    // transactionInfo.
    val transactionId =
      viewModel.transactionModel.transactionInfo?.transactionId ?: viewModel.transactionModel.reference
    controller.execute(
      ThreeDStatusLambda(controller, transactionId, CardCheckLambda(controller, viewModel.transactionModel.selectedSavedMethod!!.alias))
    )
  }

  /**
   * The dialog's action reruns submitTransaction from the start.
   */
  override fun showConnectionError() {
    messageLiveData.postValue(
      PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic,
        R.string.datatrans_sdk_error_message_connection_retry, ::submitTransaction)
    )
  }

  override fun clearPendingCard() {
    // Assigns value directly rather than posting, so this must run on the main thread, as LiveData
    // requires.
    pendingCardLiveData.value = null
  }

  internal fun submitTransaction() {
    viewModelScope.launch {
      loadingLiveData.postValue(true)
      // The first matching catch wins: SSLException and PaymentException get their own dialogs,
      // and anything else, including a NullPointerException from the !! checks, reaches the
      // generic handler.
      try {
        registerTransaction(this@PaymentViewModel2)
      } catch (exception: SSLException) {
        messageLiveData.postValue(
          PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_no_secure_connection, ClearAndNotifyAction(this@PaymentViewModel2))
        )
      } catch (exception: PaymentException) {
        showConnectionError()
      } catch (exception: Exception) {
        // The id shown with the error is the backend's transactionId if present, otherwise
        // reference.
        val text =
          (exception as? BackendException)?.transactionId ?: transactionModel.reference
        val exceptionHandler = AuthenticationErrorPoster(this@PaymentViewModel2, exception, text)
        messageLiveData.postValue(
          when (transactionModel.savedPaymentMethod != null) {
            true -> PaymentErrorDialog(
              R.string.datatrans_sdk_error_title_payment,
              R.string.datatrans_sdk_error_message_invalid_credit_card, exceptionHandler
            )
            false -> PaymentErrorDialog(
              R.string.datatrans_sdk_error_title_registration_failed,
              R.string.datatrans_sdk_error_message_invalid_credit_card, exceptionHandler
            )
          }
        )
      }
    }
  }

  override fun showRetryError(retryAction: ResumeAuthLambda) {
    // The dialog carries two actions: one wrapping retryAction and one built from this view model
    // alone.
    messageLiveData.postValue(
      PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry,
        LaunchAction(this, retryAction), ClearStateAction(this))
    )
  }

  override fun onTransactionLoaded(transactionModel: PaymentState) {
    transactionLiveData.postValue(transactionModel)
    // The parameter shadows the property, so this. selects the stored model; transactionInfo and
    // savedPaymentMethod come from it, not from the posted argument.
    val transactionInfo = this.transactionModel.transactionInfo
    val card = this.transactionModel.savedPaymentMethod
    if (card != null) {
      // Saving runs on Dispatchers.Default, off the main thread, and only when a saved method
      // exists.
      viewModelScope.launch(Dispatchers.Default) {
        savePaymentMethodCoroutine(transactionInfo, this@PaymentViewModel2, card)
      }
    }
  }

  override fun onCardAlias(cardAlias: CardAlias) {
    cardAliasLiveData.postValue(cardAlias)
  }

  override fun onAuthenticationError(exception: AuthenticationException) {
    authErrorLiveData.postValue(exception)
  }

  override fun onErrorDisplayed(dialog: PaymentErrorDialog?) {
    messageLiveData.postValue(dialog)
    // A null dialog is still posted but skips the save below.
    if (dialog != null) {
      val transactionInfo = transactionModel.transactionInfo
      val card = transactionModel.savedPaymentMethod
      if (card != null) {
        viewModelScope.launch(Dispatchers.Default) {
          savePaymentMethodCoroutine(transactionInfo, this@PaymentViewModel2, card)
        }
      }
    }
  }

  internal suspend fun requestCardAlias() {

    val transactionModel: PaymentState = transactionModel
    val paymentResult = transactionModel.paymentResult
    // A present paymentResult replaces paymentDetails, copying the currency, the merchant and the
    // three refno values, with 0 as the first argument and an empty string as the last.
    if (paymentResult != null) {
      transactionModel.paymentDetails =
        PaymentDetails(
          0,
          paymentResult.currencyCode,
          paymentResult.merchantId,
          paymentResult.refno,
          paymentResult.refno2,
          paymentResult.refno3,
          ""
        )
    }
    // Both must be set by now; a missing one throws here, before any request is sent.
    val paymentDetails = transactionModel.paymentDetails!!
    val card = transactionModel.card!!
    val merchantProperties = transactionModel.paymentConfig.merchantProperties

    val service = IoDispatchers.client
    val transaction = service
      .execute(CardAliasRequest(service, paymentDetails.merchantId, card, merchantProperties), "Unable to request card alias.")

    // The response's reference and alias replace the stored values, and registerTransaction reads
    // this alias right after.
    transactionModel.reference = transaction.reference
    transactionModel.selectedSavedMethod = (
      SavedCard(
        card.type,
        transaction.alias,
        card.expiryDate,
        transaction.maskedNumber,
        card.cardholder
      )
    )
  }

  internal fun showCardForm(
    creditCardDccData: CreditCardDccData,
    input: String?,
    type: PaymentMethodType,
    savedPayment: Boolean
  ) {
    loadingLiveData.postValue(true)
    // A saved payment with hiddenModeConfig gives SAVED_PAYMENT_HIDDEN_MODE, a saved one without
    // it gives SAVED_PAYMENT, and an unsaved one gives CARD_HIDDEN_MODE. input fills the fourth
    // slot when saved and the fifth otherwise; a raw card from selectInitialForm, for example,
    // gives null then the card number.
    val request = PaymentRequest(creditCardDccData, when (savedPayment) {
      true -> when (transactionModel.hiddenModeConfig != null) {
        true -> PaymentMethodKind.SAVED_PAYMENT_HIDDEN_MODE
        false -> PaymentMethodKind.SAVED_PAYMENT
      }
      false -> PaymentMethodKind.CARD_HIDDEN_MODE
    }, type, if (savedPayment) input else null, if (!savedPayment) input else null, OnPaymentFailureHandler(this), DccDecisionHandler(this))
    cardFormStateLiveData.postValue(request)
  }

  internal fun selectInitialForm() {
    val card = transactionModel.savedPaymentMethod
    val card2 = transactionModel.card
    val merchantId = transactionModel.paymentDetails?.merchantId
    val paymentMethodList = transactionModel.paymentMethodList
    val noPaymentResult = transactionModel.paymentResult == null
    val creditCardDccData = CreditCardDccData(paymentMethodList, merchantId, noPaymentResult)
    // A raw card wins over a saved method. Each needs a merchantId and a type that
    // supportsPaymentMethod accepts; with neither, the transaction is submitted directly.
    when {
      card2 != null && merchantId != null && creditCardDccData.supportsPaymentMethod(card2.type) -> showCardForm(creditCardDccData, card2.number, card2.type, false)
      card != null && merchantId != null && creditCardDccData.supportsPaymentMethod(card.type) -> showCardForm(creditCardDccData, card.alias, card.type, true)
      else -> submitTransaction()
    }
  }

}
