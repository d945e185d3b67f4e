/*
 * Sends a list of subscription offers either to a via selection or directly to AboOptionsActivity.
 * The offers are grouped by relation, and only the groups whose key equals the chosen via are
 * kept. The result decides the screen: if more than one group remains, the via selection starts.
 * Otherwise the chosen offers are passed in the intent bundle together with the order and the
 * selected travellers.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Intent
import app.compose.screens.AppUtils
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.groupOffersByRelation
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Beschreibung:
 *   Navigation von einer Angebotsliste zu den Abo-Optionen.
 */
object AboOfferRouter {

    /**
     * ## [openAboOffers]
     * Öffnet die Abo-Optionen für die übergebenen Angebote.
     * Bleiben nach dem Filtern nach [selectedViaState] mehrere Relationsgruppen übrig,
     * wird zuerst die Via-Auswahl geöffnet. Ohne Angebote wird ein Hinweis angezeigt.
     */
    @JvmStatic
    fun openAboOffers(
        context: Activity,
        novaOffers: List<*>,
        novaOrder: NovaOrder,
        selectedTravellers: List<Traveller>?,
        selectedViaState: String?
    ) {
        if (novaOffers.isEmpty())
        {
            OfferUtils.showMessageDialog(context, context.getString(R.string.abo_offers_not_found_text))
            return
        }

        var offersToUse: Collection<*> = novaOffers
        val groupedOffers = OfferUtils.groupOffersByRelation(null, novaOffers)
        // A null via keeps every group. For example, three groups with no via give a size of 3 and
        // lead to the via selection, while via "X" keeps only the groups keyed "X".
        val filteredGroups = groupedOffers.filter { group ->
            selectedViaState == null || group.groupKey == selectedViaState
        }

        when {
            filteredGroups.size > 1 -> {
                // Via selection needed
                CommonHelper.startViaSelection(context, OrderType.ABO, ArrayList(filteredGroups), novaOrder, selectedTravellers)
                return
            }
            selectedViaState != null -> {
                // If no group matches the via, the filtered list is empty and the full offer list
                // is used instead.
                offersToUse = filteredGroups.firstOrNull()?.offers ?: novaOffers
            }
        }

        // This is also reached when the one matching group carries no offers.
        if (offersToUse.isEmpty())
        {
            OfferUtils.showMessageDialog(context, context.getString(R.string.abo_offers_not_found_text))
            return
        }

        context.startActivity(
            Intent(context, AboOptionsActivity::class.java).apply {
                putExtras(
                    AppUtils.toBundle(
                        "BUNDLE_NOVA_OFFERS" to ArrayList(offersToUse),
                        "BUNDLE_NOVA_ORDER" to novaOrder,
                        "SELECTED_TRAVELLERS" to selectedTravellers
                    )
                )
            }
        )
    }
}
