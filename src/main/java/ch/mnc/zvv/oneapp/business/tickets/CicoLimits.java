/*
 * Immutable value holding three per-category maximums, for humans, dogs and bikes, whose equality,
 * hash and text are each built from all three fields.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class CicoLimits extends CicoLimitBase {
    public final int maxHumans;
    public final int maxDogs;
    public final int maxBikes;

    public CicoLimits(int maxHumans, int maxDogs, int maxBikes) {
        this.maxHumans = maxHumans;
        this.maxDogs = maxDogs;
        this.maxBikes = maxBikes;
    }

    /**
     * Two instances are equal only when all three counts match; any object that is not a
     * CicoLimits, null included, gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CicoLimits)) {
            return false;
        }
        CicoLimits cicoLimits = (CicoLimits) other;
        if (this.maxHumans != cicoLimits.maxHumans) {
            return false;
        }
        if (this.maxDogs != cicoLimits.maxDogs) {
            return false;
        }
        if (this.maxBikes != cicoLimits.maxBikes) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as (maxHumans * 31 + maxDogs) * 31 + maxBikes; for 1, 2 and 3 that is 33
     * * 31 + 3 = 1026.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxBikes) + (Integer.hashCode(this.maxDogs) + Integer.hashCode(this.maxHumans) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Yields text such as Cico(maxHumans=1, maxDogs=2, maxBikes=3), with the short prefix Cico
        // rather than the class name.
        StringBuilder sb = new StringBuilder("Cico(maxHumans=");
        sb.append(this.maxHumans);
        sb.append(", maxDogs=");
        sb.append(this.maxDogs);
        sb.append(", maxBikes=");
        return sb.append(this.maxBikes).append(")").toString();
    }
}
