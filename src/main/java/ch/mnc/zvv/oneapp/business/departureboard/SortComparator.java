/*
 * Adapts a two-argument Kotlin function to java.util.Comparator, so it can be used by sortedWith
 * and other Comparator-based sorts.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import ch.mnc.zvv.oneapp.business.home.HomeViewModel2;
import ch.mnc.zvv.oneapp.business.tickets.TicketDispatcher;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    /**
     * Gets two elements and must return a Number; that number's int value is the comparison
     * result.
     */
    public final kotlin.jvm.functions.Function2 _comparator;

    public SortComparator(kotlin.jvm.functions.Function2 comparatorFunction, int kind) {
        this.kind = kind;
        this._comparator = comparatorFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Any kind other than 0 to 2 requires a TicketDispatcher; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // A null result from the function throws NullPointerException on intValue, and a
                // non-Number result throws ClassCastException.
                return ((Number) this._comparator.invoke(obj, obj2)).intValue();
            case 1:
                int initToken = HomeViewModel2.$stable;
                return ((Number) this._comparator.invoke(obj, obj2)).intValue();
            case 2:
                return ((Number) this._comparator.invoke(obj, obj2)).intValue();
            default:
                return ((Number) ((TicketDispatcher) this._comparator).invoke(obj, obj2)).intValue();
        }
    }
}
