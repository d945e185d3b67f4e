package ch.mnc.zvv.oneapp.business.departureboard;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;

import java.util.Comparator;

/**
 * Orders departures by their getRtOrDateTime value, compared by L7.c_2.s.
 */
public final class DepartureTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return L7.c_2.s(((DepartureElement) obj).getRtOrDateTime(), ((DepartureElement) obj2).getRtOrDateTime());
    }
}
