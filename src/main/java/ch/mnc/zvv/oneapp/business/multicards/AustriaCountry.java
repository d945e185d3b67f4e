/*
 * Represents Austria as a Country with code "AT": every AustriaCountry equals every other, and
 * hashCode is constant so it agrees with equals.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class AustriaCountry extends Country {
    /**
     * Index 4 of Country.COUNTRIES returns this instance.
     */
    public static final AustriaCountry INSTANCE = new AustriaCountry("AT", 2131952209);

    public AustriaCountry(String str, int i) {
        super(str, i);
    }

    @Override
    public int hashCode() {
        return 508213477;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AustriaCountry;
    }

    @Override
    public String toString() {
        return "Austria";
    }
}
