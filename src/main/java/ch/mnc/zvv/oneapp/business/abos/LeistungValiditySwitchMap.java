/*
 * Builds, at class initialization, an int table indexed by Leistung.Validity ordinal() that gives
 * Invalid 1, Refunded 2, Current 3 and Future 4, for switching on those constants as ints.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.Leistung;

public abstract class LeistungValiditySwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity;

    static {
        // Each slot defaults to 0; a NoSuchFieldError leaves only that constant's slot at 0.
        int[] validityMap = new int[Leistung.Validity.values().length];
        try {
            validityMap[Leistung.Validity.Invalid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Refunded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Current.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Future.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity = validityMap;
    }
}
