package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import app.api.interceptor.ApiClient

suspend fun HalftaxPlusOverviewActivity.contractDocumentLink(contract: HtaPlusBalanceInfo) {
    try {
        // With no session token the function returns silently. Request and browser errors are
        // caught below and not rethrown.
        val token = tracker.awaitReady() ?: return
        val response = ApiClient.api.getContractDocumentLink(
            contract.contractId,
            token,
            "sbb",
        )
        openBrowser(this@contractDocumentLink, response.link)
    } catch (t: Exception) {
        val error = ApiClient.toApiError(t)
        error.toString()
    }
}
