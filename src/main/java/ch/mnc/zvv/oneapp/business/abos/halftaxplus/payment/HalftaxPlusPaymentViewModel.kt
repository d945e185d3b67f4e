package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.interceptor.ApiClient
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The payment screen of a signed half-fare plus contract offer: it shows the contract document and
 * withdraws the offer.
 */
class HalftaxPlusPaymentViewModel(val offer: HtaPlusContractOffer) : ViewModel() {

    private val session: Lazy<SwissPassSession> = AppHelpers.lazyResolve(SwissPassSession::class.java)
    private val leistungRepository: Lazy<NovaLeistungRepository> = AppHelpers.lazyResolve(NovaLeistungRepository::class.java)

    val isLoading = MutableStateFlow(false)

    /** True while the offer is being withdrawn. */
    val unsigningState = MutableStateFlow(false)

    /** Opens the offer's contract document in the browser; without a token nothing opens. */
    suspend fun openContractDocument(context: Context?) {
        val token = session.value.awaitReady() ?: return
        val link = ApiClient.api.getContractDocumentLink(offer.id, token, "sbb")
        if (context != null) {
            StringUtils.openBrowser(context, link.link)
        }
    }

    /**
     * Withdraws the signed offer with the SwissPass token. False when there is no token; an API error is
     * thrown to the caller.
     */
    suspend fun unsignOffer(): Boolean {
        unsigningState.value = true
        val token = session.value.awaitReady()
        if (token == null) {
            unsigningState.value = false
            return false
        }
        ApiClient.api.unsignNovaHtaPlusContractOffer(offer.id, token, "sbb")
        // The Leistungen, and the balances with them, change with the contract.
        leistungRepository.value.clearCache()
        unsigningState.value = false
        return true
    }
}
