/*
 * Fetches abo offers for a NOVA order and opens the abo offer screen with them. The main traveller
 * is set on the order first, because the request parameters read afterwards must include it.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.abos.AboOfferRouter
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.get

suspend fun aboOffersCoroutine(
    activity: AppCompatActivity,
    novaOrder: NovaOrder,
    serviceDelegate: Lazy<NovaOffersParams>,
    selectedTravellers: List<Traveller>,
    viaGroup: String?
): List<NovaOffer>? {
    val travellerRepository = activity.get<TravellerRepository>()
    novaOrder.travellerBirthdate = travellerRepository.findMainTraveller()!!
    // A null response or null offers list returns null without opening anything; otherwise the
    // same list is returned after routing.
    return serviceDelegate.value.fetchNovaOffers(novaOrder.requestParams)?.offers?.also {
        AboOfferRouter.openAboOffers(activity, it, novaOrder, selectedTravellers, viaGroup)
    }
}
