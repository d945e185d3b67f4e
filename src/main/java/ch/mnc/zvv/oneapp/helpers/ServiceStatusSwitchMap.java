/*
 * Builds a table from enum ordinals to case numbers 1, 2 and 3 in the listed order, for use by
 * switch statements over that enum.
 */
package ch.mnc.zvv.oneapp.helpers;

public abstract class ServiceStatusSwitchMap {
    public static final int[] $SwitchMap$ch$sbb$spc$a_2;

    static {
        // Slots of unlisted constants stay 0, and each try skips a constant missing at run time so
        // the table still builds.
        int[] iArr = new int[ch.sbb.spc.a_2.values().length];
        try {
            iArr[ch.sbb.spc.a_2.ACCOUNT_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ch.sbb.spc.a_2.NO_SWISSPASSCARD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ch.sbb.spc.a_2.TOO_MANY_ACTIVATION.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$ch$sbb$spc$a_2 = iArr;
    }
}
