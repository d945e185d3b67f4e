/*
 * Maps each BrowserStatus ordinal to a switch case number: OLD to 1, DISABLED to 2, INSTALLED and
 * NOT_INSTALLED stay 0.
 */
package ch.sbb.swisspass.mobile;

public abstract class BrowserStatusSwitchMap {
    public static final int[] $SwitchMap$ch$sbb$spc$BrowserStatus;

    static {
        int[] iArr = new int[BrowserStatus.values().length];
        iArr[BrowserStatus.OLD.ordinal()] = 1;
        iArr[BrowserStatus.DISABLED.ordinal()] = 2;
        $SwitchMap$ch$sbb$spc$BrowserStatus = iArr;
    }
}
