/*
 * Hands a preorder's payment to the Datatrans SDK. It subscribes a listener that carries the ids,
 * URLs, cost and completion callback, configures and starts the transaction, and then dismisses
 * the loading dialog. The completion runs through the listener, except when the bypass flag skips
 * payment and calls it at once. The top-level wrapper only forwards to the extension.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.datatrans.payment.api.DCCShowMode
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.helpers.PaymentTransactionListener
import ch.mnc.zvv.oneapp.helpers.PaymentUtils
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import org.koin.android.ext.android.get

suspend fun
ch.mnc.zvv.oneapp.business.BaseActivity.payUsingPreorderResponse(
	preorderResponse: PreorderResponse,
    saleFunnel: String,
    totalCost: Int,
	completed: () -> Unit)
{
	val settingsRepository = get<SettingsRepository>()
	val s = settingsRepository.getSettings()
	val mobileToken = preorderResponse.mobileToken
	val transactionUid = preorderResponse.transactionUid
	val transactionAccessToken = preorderResponse.transactionAccessToken
	val leistungIds = preorderResponse.leistungIds
	val paymentMethodRepo = get<PaymentMethodRepository>()
	(paymentMethodRepo as PaymentMethodRepositoryImpl).refreshHtaPlusBalanceIfStale()
	// Settings and their URLs must be present; a null throws before any payment starts.
	val urls = s?.urls!!
	val completedAction = ActionWrapper(25, completed)

	if (ch.mnc.zvv.oneapp.models.BYPASS_DATATRANS)
	{
		completedAction.invoke()
	} else
	{
		// If a payment is still flagged as processing, the flag is cleared and a transaction with
		// a fixed token is used instead of the preorder's token.
		val trx = if (PaymentUtils.isProcessing)
		{
			PaymentUtils.isProcessing = false
			Transaction("error")
		} else Transaction(mobileToken)
		PaymentUtils.lastMobileToken = mobileToken

		// The listener is subscribed before the transaction starts. The transaction uid must be
		// non-null and numeric, or this call throws.
		Transaction.subscribe(
			this,
			PaymentTransactionListener(
				this,
				leistungIds,
				HashMap<String, Any?>(urls), totalCost, saleFunnel, transactionUid!!.toInt(), transactionAccessToken, completedAction))

		with(trx.options) {
			testing = false
			appCallbackScheme = ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
			savedCardDCCShowMode = DCCShowMode.NEVER
		}

		TransactionRegistry.startTransaction(this, trx)
	}
	this.dismissLoadingDialog()
}

/** Pays [preorderResponse] from [activity]; the coroutine PreorderBaseActivity launches. */
suspend fun PayUsingPreorderResponseCoroutine(
	activity: ch.mnc.zvv.oneapp.business.BaseActivity,
	preorderResponse: PreorderResponse,
	saleFunnel: String,
	totalCost: Int,
	completed: () -> Unit
) = activity.payUsingPreorderResponse(preorderResponse, saleFunnel, totalCost, completed)
