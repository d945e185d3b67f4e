/*
 * Base type for the selectable countries: each holds a code and a name resource ID, and COUNTRIES
 * exposes the six singletons shown here in a fixed order, Switzerland first and Liechtenstein
 * last.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import java.util.AbstractList;
import java.util.List;

public abstract class Country {
    public static final List COUNTRIES;
    public final String code;
    public final int nameResId;

    public Country(String code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }

    static {
        // Read-only list whose get looks up each subclass INSTANCE only when called, not when
        // Country is initialized; because it extends AbstractList, add and set throw
        // UnsupportedOperationException.
        COUNTRIES = new AbstractList<Country>() {
            @Override
            public Country get(int index) {
                switch (index) {
                    case 0: return SwitzerlandCountry.INSTANCE;
                    case 1: return GermanyCountry.INSTANCE;
                    case 2: return FranceCountry.INSTANCE;
                    case 3: return ItalyCountry.INSTANCE;
                    case 4: return AustriaCountry.INSTANCE;
                    case 5: return LiechtensteinCountry.INSTANCE;
                    default: throw new IndexOutOfBoundsException(String.valueOf(index));
                }
            }

            @Override
            public int size() {
                // Must equal the number of cases in get, or iteration runs into the
                // IndexOutOfBoundsException.
                return 6;
            }
        };
    }

    /** The same list as COUNTRIES, typed. */
    @SuppressWarnings("unchecked")
    public static final List<Country> all = (List<Country>) COUNTRIES;
}
