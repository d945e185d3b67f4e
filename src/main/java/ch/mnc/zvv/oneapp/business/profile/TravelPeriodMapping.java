/*
 * Builds an int table with one slot per TravelPeriod constant, with slot 1 set to 1 and every
 * other slot left at 0.
 */
package ch.mnc.zvv.oneapp.business.profile;

public abstract class TravelPeriodMapping {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$business$profile$TravelPeriod;

    static {
        int[] mapping = new int[TravelPeriod.values().length];
        try {
            TravelPeriod period = TravelPeriod.CURRENT_MONTH;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$ch$mnc$zvv$oneapp$business$profile$TravelPeriod = mapping;
    }
}
