package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import app.offer.OfferUtils
import kotlinx.parcelize.Parcelize

/** The offers of one relation, that is of one via group; [groupKey] is that via group. */
@Parcelize
data class NovaRelationOfferGroup(
    val groupKey: String,
    val offers: List<NovaOffer>,
) : Parcelable

/**
 * Groups the NovaOffers of [novaOffers] by their via group, in the order the groups first appear. With [via], only
 * that via's group is kept.
 */
fun OfferUtils.groupOffersByRelation(via: String? = null, novaOffers: List<*>): ArrayList<NovaRelationOfferGroup> =
    novaOffers.filterIsInstance<NovaOffer>().groupBy { it.viaGroup }
        .filterKeys { via == null || it == via }
        .mapTo(ArrayList()) { (key, offers) -> NovaRelationOfferGroup(key, offers) }
