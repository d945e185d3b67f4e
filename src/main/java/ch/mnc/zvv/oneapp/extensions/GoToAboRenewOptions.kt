/*
 * Requests renewal offers for one Leistung and opens the abo offer screen with them. A params map
 * keyed by "leistung_id" goes to NovaRenewalOffersRequest through
 * CoroutineHelpers.callWithApiErrors. The loading dialog of a BaseActivity scope is then closed,
 * and any offers reach AboOfferRouter together with an ABO order in the Renew funnel.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.abos.AboOfferRouter
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.common.services.NovaRenewalOffersRequest
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CoroutineScope

suspend fun goToAboRenewOptions(
    scope: CoroutineScope,
    leistung: Leistung,
    context: AppCompatActivity,
    service: Lazy<NovaOffersParams>,
    selectedTravellers: List<Traveller>?,
) {
    // The same map is handed to the request and to the NovaOrder below, so the order carries the
    // leistung_id its offers were fetched for.
    val params = mutableMapOf<String, Any?>("leistung_id" to leistung.leistungsId)

    // resolve the lazily injected service before requesting
    service.value
    val response = CoroutineHelpers.callWithApiErrors(
        NovaRenewalOffersRequest(params)::invoke,
        apiErrorHandler = null
    )
    
    // This runs before the response check, so the dialog closes whether or not offers came back.
    if (scope is BaseActivity) {
        scope.dismissLoadingDialog()
    }
    
    // A null response opens no screen.
    response?.let { offers ->
        AboOfferRouter.openAboOffers(
            context,
            offers,
            NovaOrder(
                orderType = OrderType.ABO,
                params = params,
                saleFunnel = SaleFunnel.Renew
            ),
            selectedTravellers,
            null
        )
    }
}
