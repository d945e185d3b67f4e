/*
 * Represents Switzerland as a Country with code "CH"; any two SwitzerlandCountry objects are equal
 * and share one constant hash code.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class SwitzerlandCountry extends Country {
    /**
     * Returned by Country.COUNTRIES at index 0, the first entry.
     */
    public static final SwitzerlandCountry INSTANCE = new SwitzerlandCountry("CH", 2131952214);

    public SwitzerlandCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return 1313174835;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SwitzerlandCountry;
    }

    @Override
    public String toString() {
        return "Switzerland";
    }
}
