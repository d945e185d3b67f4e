/*
 * Supplies a Comparator for DepartureElement lists; any element whose time value is null sorts
 * ahead of the others, because compareValues treats null as the smallest value.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;

import java.util.Comparator;

/**
 * Orders departures by their getRtOrDateTime value, compared by kotlin.comparisons.ComparisonsKt.compareValues.
 */
public final class DepartureTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be DepartureElement, or the casts throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((DepartureElement) obj).getRtOrDateTime(), ((DepartureElement) obj2).getRtOrDateTime());
    }
}
