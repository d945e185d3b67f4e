/*
 * Supplies java.util.function mappings chosen by kind. Kind 0 casts to f_2, kind 2 reads field f
 * of the e_2 returned by the value's d.f(), kind 3 always throws through
 * ComposeNodeHelper.unexpectedValue, and kind 4 extracts a LayerInfo id.
 */
package app.callbacks3;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final int kind;

    public MaterialColorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // This is a checked cast only. The input comes back unchanged, null passes, and
                // any non-f_2 object throws ClassCastException.
                return (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj;
            case 1:
                if ((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj != null) {
                    throw new ClassCastException();
                }
                return null;
            case 2:
                com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 cobrowsingItem = (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj;
                // A null input throws NullPointerException when d is read. If d.f() returns
                // something other than e_2, the cast throws ClassCastException.
                return ((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) cobrowsingItem.d.f()).f;
            case 3:
                // Never returns normally: whatever unexpectedValue produces for obj ends this call
                // in an exception.
                throw unnamed.ComposeNodeHelper.unexpectedValue(obj);
            case 4:
                // Returns the id field as stored. A null LayerInfo throws NullPointerException.
                return ((LayerInfo) obj).id;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            default:
                throw new UnsupportedOperationException("MaterialDynamicColors' private tone/palette lambdas: not reachable through its public API");
        }
    }
}
