/*
 * Maps TokenType ordinals to switch case numbers: UID_TOKEN 1, JWT 2, with RANDOM_TOKEN and NONE
 * left at 0.
 */
package ch.sbb.swisspass.mobile;

public abstract class TokenTypeSwitchMap {
    public static final int[] $SwitchMap$ch$sbb$spc$TokenType;

    static {
        int[] iArr = new int[TokenType.values().length];
        iArr[TokenType.UID_TOKEN.ordinal()] = 1;
        iArr[TokenType.JWT.ordinal()] = 2;
        $SwitchMap$ch$sbb$spc$TokenType = iArr;
    }
}
