package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.widget.Toast
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import app.api.interceptor.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun HalftaxPlusOverviewActivity.contractDocumentLink(contract: HtaPlusBalanceInfo) {
    try {
        // With no session token the function returns silently. Request and browser errors are
        // caught below and shown in a toast; a cancellation is rethrown.
        val token = tracker.awaitReady() ?: return
        val response = ApiClient.api.getContractDocumentLink(
            contract.contractId,
            token,
            "sbb",
        )
        openBrowser(this@contractDocumentLink, response.link)
    } catch (t: Exception) {
        if (t is CancellationException) throw t
        val error = ApiClient.toApiError(t)
        Toast.makeText(this, error?.message ?: getString(R.string.error), Toast.LENGTH_LONG).show()
    }
}
