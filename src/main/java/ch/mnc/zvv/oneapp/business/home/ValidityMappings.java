/*
 * Builds a switch lookup table from each Leistung.Validity ordinal to the case numbers 1 to 4; any
 * constant not listed keeps the value 0.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Leistung;

public abstract class ValidityMappings {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity;

    static {
        int[] is = new int[Leistung.Validity.values().length];
        try {
            is[Leistung.Validity.Current.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Leistung.Validity.Future.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Leistung.Validity.Invalid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Leistung.Validity.Refunded.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity = is;
    }
}
