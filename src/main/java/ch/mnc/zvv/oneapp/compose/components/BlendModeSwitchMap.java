/*
 * Builds, once when the class loads, an int array indexed by PaymentMethod.Style.BlendMode
 * ordinal, so a switch can branch on small fixed numbers: LIGHTEN maps to 1, OVERLAY to 2, and
 * every other constant stays 0.
 */
package ch.mnc.zvv.oneapp.compose.components;

import ch.mnc.zvv.oneapp.models.PaymentMethod;

public abstract class BlendModeSwitchMap {

    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$PaymentMethod$Style$BlendMode;

    static {
        int[] iArr = new int[PaymentMethod.Style.BlendMode.values().length];
        // Each lookup has its own try, so a NoSuchFieldError for one constant is swallowed and the
        // other entry is still filled.
        try {
            iArr[PaymentMethod.Style.BlendMode.LIGHTEN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentMethod.Style.BlendMode.OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$PaymentMethod$Style$BlendMode = iArr;
    }
}
