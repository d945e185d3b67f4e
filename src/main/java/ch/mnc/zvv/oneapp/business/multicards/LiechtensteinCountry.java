/*
 * Represents Liechtenstein as a Country with code "LI"; any two LiechtensteinCountry objects are
 * equal, share one constant hash code and print the English name.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class LiechtensteinCountry extends Country {
    /**
     * Returned by Country.COUNTRIES at index 5, the last entry.
     */
    public static final LiechtensteinCountry INSTANCE = new LiechtensteinCountry("LI", 2131952213);

    public LiechtensteinCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return 1394106825;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LiechtensteinCountry;
    }

    @Override
    public String toString() {
        return "Liechtenstein";
    }
}
