package ch.mnc.zvv.oneapp.business.multicards;

import java.util.List;

/**
 * Base for the fixed set of countries. Each subclass has a single INSTANCE, and COUNTRIES lists
 * those instances.
 */
public abstract class Country {
    public static final List COUNTRIES;
    public final String code;
    public final int nameResId;

    public Country(String code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }

    static {
        // The list order is fixed here, with Switzerland first and Liechtenstein last.
        COUNTRIES = kotlin.collections.CollectionsKt.listOf(new Country[]{
                SwitzerlandCountry.INSTANCE,
                GermanyCountry.INSTANCE,
                FranceCountry.INSTANCE,
                ItalyCountry.INSTANCE,
                AustriaCountry.INSTANCE,
                LiechtensteinCountry.INSTANCE
        });
    }

    /** The same list as COUNTRIES, typed. */
    @SuppressWarnings("unchecked")
    public static final List<Country> all = (List<Country>) COUNTRIES;
}
