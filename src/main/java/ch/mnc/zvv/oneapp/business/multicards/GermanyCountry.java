/*
 * Represents Germany as a Country with code "DE"; any two GermanyCountry objects are equal and
 * share one constant hash code.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class GermanyCountry extends Country {
    /**
     * Returned by Country.COUNTRIES at index 1.
     */
    public static final GermanyCountry INSTANCE = new GermanyCountry("DE", 2131952211);

    public GermanyCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return 1079053635;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GermanyCountry;
    }

    @Override
    public String toString() {
        return "Germany";
    }
}
