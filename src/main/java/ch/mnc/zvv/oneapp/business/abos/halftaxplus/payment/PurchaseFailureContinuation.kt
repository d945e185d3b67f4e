/*
 * Handles a failed purchase. It loads settings through Koin, posts the transaction error to the UI
 * thread together with the settings' URLs, and then clears the view model's loading flag.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import app.util.AppHelpers

suspend fun PurchaseFailureContinuation(
    activity: BaseActivity,
    viewModel: HalftaxPlusPurchaseViewModel,
    exception: TransactionException
) {
    val settingsRepository: SettingsRepository = AppHelpers.getKoinDependency(SettingsRepository::class.java)

    val settings = settingsRepository.getSettings()
    // Null settings or null urls fall back to an empty map, so the error is still handed to the
    // task.
    val urls: Map<String, String> = settings?.urls ?: emptyMap()
    activity.runOnUiThread(PaymentErrorTask(activity, exception, urls, 0))

    viewModel.isLoading.value = false
}
