package app.callbacks3;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo;

import java.util.function.Function;

/**
 * Each kind maps to one fixed call: 6 through 28 and the default each pick a MaterialDynamicColors
 * entry. Renumbering a kind silently changes which color a caller gets.
 */
public final class MaterialColorFunction implements Function {
    public final int kind;

    public MaterialColorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj;
            case 1:
                if ((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj != null) {
                    // Only null input returns normally, yielding null; any non-null value throws.
                    throw new ClassCastException();
                }
                return null;
            case 2:
                com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 cobrowsingItem = (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj;
                // Throws ClassCastException if d.f() does not return an e_2.
                return ((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) cobrowsingItem.d.f()).f;
            case 3:
                // Always throws; reaching this kind means the value was not expected.
                throw unnamed.ComposeNodeHelper.unexpectedValue(obj);
            case 4:
                return ((LayerInfo) obj).id;
            case 5:
                return DynamicColor.r((Double) obj);
            case 6:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.z((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.Q((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.q0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.a1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.I1((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.T((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.P((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.v1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.S1((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.K1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.S0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.R((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.n((DynamicScheme) obj);
        }
    }
}
