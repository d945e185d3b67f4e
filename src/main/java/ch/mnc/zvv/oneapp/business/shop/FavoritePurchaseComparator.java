/*
 * Sorts purchases with favorites first. The arguments are swapped so compareValues puts true
 * before false, and a null flag, which compareValues ranks lowest, ends up last.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.models.ShopLastPurchases;

import java.util.Comparator;

public final class FavoritePurchaseComparator implements Comparator<ShopLastPurchases> {
    @Override
    public final int compare(ShopLastPurchases first, ShopLastPurchases second) {
        Boolean isFavorite = second.isFavorite();
        return kotlin.comparisons.ComparisonsKt.compareValues(isFavorite, first.isFavorite());
    }
}
