/*
 * One Comparator whose mode picks the ordering: boat cruise items by category, travellers with
 * main travellers first and then by first name, traveller offers by validity start, and for any
 * other mode offer summary view models by price, with timetable class upgrades pushed back by a
 * 1,000,000 surcharge. Both objects must be of the type the mode expects, or the cast throws.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.BoatCruise;
import ch.mnc.zvv.oneapp.models.NovaOffer;
import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerOffer;

import java.util.Comparator;

public final class TicketComparator implements Comparator {
    /**
     * Modes 0, 1 and 2 select fixed orderings; every other value, negative ones included, takes
     * the default price ordering.
     */
    public final int mode;

    public TicketComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        int priceFirst = 1000000;
        int priceSecond = 1000000;
        switch (this.mode) {
            case 0:
                BoatCruise.Item cruise1 = (BoatCruise.Item) a;
                BoatCruise.Item cruise2 = (BoatCruise.Item) b;
                // The Kotlin compareValues places a null category before any non-null one.
                return kotlin.comparisons.ComparisonsKt.compareValues(cruise1.getCategory(), cruise2.getCategory());
            case 1:
                Traveller traveller1 = (Traveller) a;
                // Main travellers get the prefix "first/" and others "second/", so "first/Zoe"
                // sorts before "second/Anna"; inside a group the first names decide, compared as
                // plain strings.
                String key1 = (traveller1.isMain() ? "first" : "second") + "/" + traveller1.getFirstname();
                Traveller traveller2 = (Traveller) b;
                return kotlin.comparisons.ComparisonsKt.compareValues(key1, (traveller2.isMain() ? "first" : "second") + "/" + traveller2.getFirstname());
            case 2:
                TravellerOffer travellerOffer1 = (TravellerOffer) a;
                TravellerOffer travellerOffer2 = (TravellerOffer) b;
                return kotlin.comparisons.ComparisonsKt.compareValues(travellerOffer1.getOffer().getValidFromTime(), travellerOffer2.getOffer().getValidFromTime());
            default:
                // Timetable class upgrades are sorted after all regular offers
                OfferSummaryViewModel vm1 = (OfferSummaryViewModel) a;
                OfferSummaryViewModel vm2 = (OfferSummaryViewModel) b;
                NovaOffer offer1 = vm1.offer;
                // A timetable class upgrade adds 1,000,000 to its price: an upgrade costing 500
                // compares as 1000500 and sorts after a regular offer costing 2000.
                int priceFirstX = 0;
                if (offer1 != null && offer1.isTimetableClassUpgrade()) {
                    priceFirstX = priceFirst;
                }
                NovaOffer offer2 = vm1.offer;
                int price;
                if (offer2 != null) {
                    price = offer2.getPrice();
                } else {
                    // Without an offer, the start price from the summary's offer selection is
                    // used, and 0 when the summary, the selection or the raw price is null.
                    Integer startPriceRaw = null;
                    if (vm1.novaOfferSummary != null && vm1.novaOfferSummary.offerSelection != null) {
                        startPriceRaw = vm1.novaOfferSummary.offerSelection.get().getStartPriceRaw();
                    }
                    price = startPriceRaw != null ? startPriceRaw : 0;
                }

                price = price + priceFirstX;

                NovaOffer offer3 = vm2.offer;
                // The second object follows the same surcharge rule: priceSecond keeps 1,000,000
                // only for an upgrade offer and drops to 0 otherwise.
                if (offer3 == null || !offer3.isTimetableClassUpgrade()) {
                    priceSecond = 0;
                }
                int price2 = 0;
                NovaOffer offer4 = vm2.offer;
                if (offer4 != null) {
                    price2 = offer4.getPrice();
                } else if (vm2.novaOfferSummary != null) {
                    Integer rawPriceInt = null;
                    if (vm2.novaOfferSummary.offerSelection != null)
                        rawPriceInt = vm2.novaOfferSummary.offerSelection.get().getStartPriceRaw();

                    if (rawPriceInt != null) {
                        price2 = rawPriceInt;
                    }
                }

                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(price), Integer.valueOf(price2 + priceSecond));
        }
    }
}
