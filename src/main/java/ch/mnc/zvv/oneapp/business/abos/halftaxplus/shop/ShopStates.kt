package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import app.api.interceptor.ApiClient
import app.context.AppUtils
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

/** What the half-fare plus shop shows: a step, the offers, a balance or an error. */
abstract class ShopDatePicker

/** The shop's steps that carry no data. */
sealed class ShopStateMarker : ShopDatePicker() {
    object Loading : ShopStateMarker()
    object PhoneNumberMissing : ShopStateMarker()
    object ChAboRequired : ShopStateMarker()
    object SwissPassRequired : ShopStateMarker()
    /** Nothing loaded yet: the screen resets on resume. */
    object Initial : ShopStateMarker()
    /** The shop data must be loaded again on the next resume. */
    object ReloadRequested : ShopStateMarker()

    companion object {
        val initial: ShopStateMarker get() = Initial
        val reloadRequested: ShopStateMarker get() = ReloadRequested
        val loading: ShopStateMarker get() = Loading
    }
}

/** The steps by the names the backend's errors lead to. */
object ShopStep {
    val CH_ABO_REQUIRED: ShopStateMarker get() = ShopStateMarker.ChAboRequired
    val SWISSPASS_REQUIRED: ShopStateMarker get() = ShopStateMarker.SwissPassRequired
    val LOADING: ShopStateMarker get() = ShopStateMarker.Loading
}

/** The traveller has already signed the contract of [offer]. */
data class AlreadySigned(val offer: HtaPlusContractOffer) : ShopDatePicker()

typealias OffersAvailable = OffersState

/** A balance that can pay for tickets. */
data class BalanceAvailable(val balanceInfo: HtaPlusBalanceInfo) : ShopDatePicker()

/** A balance that cannot be used as a payment method. */
data class BalanceUnavailable(val balanceInfo: HtaPlusBalanceInfo) : ShopDatePicker()

typealias HtaPlusFlow = BalanceAvailable

typealias HtaPlusOther = BalanceUnavailable

/** The backend's error types that lead the shop to a step of its own. */
enum class ProductType(val type: String) {
    CH_ABO("specificerror:chabo"),
    SWISSPASS("specificerror:swisspass"),
    UNAVAILABLE("specificerror:unavailable"),
    HTA_PLUS("specificerror:htaplus"),
}

/** The shop starts once the session is ready. */
typealias ShopInitCoroutine = AwaitDataThenReset

/** Reloads the Leistungen, and with them the balances, then shows the first balance. */
suspend fun HalftaxPlusShopViewModel.BalanceInfoCoroutine() = LoadBalanceAction(this)()

/** The session id the contract offers are created for: the SwissPass access token. */
suspend fun ch.mnc.zvv.oneapp.helpers.SwissPassSession.getSessionId(): String? = getToken()

fun ApiClient.api(): Api = api

fun ApiClient.parseError(t: Throwable): ApiError? = toApiError(t)

fun AppUtils.context(): Context = getContext()
