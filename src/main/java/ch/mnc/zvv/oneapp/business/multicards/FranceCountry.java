/*
 * Represents France as a Country with code "FR"; any two FranceCountry objects are equal and share
 * one constant hash code.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class FranceCountry extends Country {
    /**
     * Returned by Country.COUNTRIES at index 2.
     */
    public static final FranceCountry INSTANCE = new FranceCountry("FR", 2131952210);

    public FranceCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return 156226699;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FranceCountry;
    }

    @Override
    public String toString() {
        return "France";
    }
}
