/*
 * Maps Environment ordinals to switch case numbers, DEVELOPMENT 1, INTEGRATION 2, PRODUCTION 3,
 * with any other constant left at 0; same table as EnvironmentSwitchMap.
 */
package ch.sbb.swisspass.mobile;

public abstract class EnvironmentSwitchMapHolder {
    public static final int[] $SwitchMap$ch$sbb$spc$Environment;

    static {
        int[] iArr = new int[Environment.values().length];
        iArr[Environment.DEVELOPMENT.ordinal()] = 1;
        iArr[Environment.INTEGRATION.ordinal()] = 2;
        iArr[Environment.PRODUCTION.ordinal()] = 3;
        $SwitchMap$ch$sbb$spc$Environment = iArr;
    }
}
