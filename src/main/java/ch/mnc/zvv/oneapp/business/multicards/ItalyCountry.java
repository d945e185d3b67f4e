/*
 * Represents Italy as a Country with code "IT"; any two ItalyCountry objects are equal and share
 * one constant hash code.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class ItalyCountry extends Country {
    /**
     * Returned by Country.COUNTRIES at index 3.
     */
    public static final ItalyCountry INSTANCE = new ItalyCountry("IT", 2131952212);

    public ItalyCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return -1793245645;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ItalyCountry;
    }

    @Override
    public String toString() {
        return "Italy";
    }
}
