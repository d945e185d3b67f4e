/*
 * Maps each Leistung.Validity ordinal to a case number for switches on validity: Current to 1,
 * Future to 2, Invalid to 3, Refunded to 4, and any other constant to 0.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.Leistung;

public abstract class ValiditySwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity;

    static {
        int[] map = new int[Leistung.Validity.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
        // keeps 0, so class initialization still succeeds.
        try {
            map[Leistung.Validity.Current.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Leistung.Validity.Future.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            map[Leistung.Validity.Invalid.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            map[Leistung.Validity.Refunded.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity = map;
    }
}
