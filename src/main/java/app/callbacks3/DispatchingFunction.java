/*
 * Maps one input to one output, with the work chosen by kind and target set at construction. Kind
 * 0 builds a co-browsing indicator resource for a ConversationState. Kinds 1 to 4 forward to the
 * Material color utility helpers with target as the first argument. Kind 5 passes the input to
 * target and returns Unit. Any other kind compares an Optional's string with target.
 */
package app.callbacks3;

import app.reactive.CobrowsingIndicatorResource;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import kotlin.Unit;

import java.util.Optional;
import java.util.function.Function;

public final class DispatchingFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchingFunction(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                app.bootstrap.ConversationState state = (app.bootstrap.ConversationState) arg;
                RalderelClient client = (RalderelClient) target;
                client.getClass();
                MaterialColorFunction toIndicator = new MaterialColorFunction(3);
                // If state.parent is empty, the indicator starts from a resource of FALSE;
                // otherwise parent is mapped through MaterialColorFunction(3). That value is
                // combined with the UI controller's state-change source, and a MultiCallback over
                // the client and state is the third argument.
                CobrowsingIndicatorResource preBuilt = CobrowsingIndicatorResource.combine(
                        (CobrowsingIndicatorResource) state.parent.map(toIndicator).orElse(CobrowsingIndicatorResource.of(Boolean.FALSE)),
                        client.core.uiController.getOnUiStateChanged(),
                        new MultiCallback(0, client, state));
                return preBuilt;
            case 1:
                return DynamicColor.f((TonalPalette) target, (DynamicScheme) arg);
            case 2:
                return DynamicColor.e((Hct) target, (DynamicScheme) arg);
            case 3:
                return DynamicColor.c((DynamicColor) target, (DynamicScheme) arg);
            case 4:
                return TemperatureCache.a((TemperatureCache) target, (Hct) arg);
            case 5:
                ((com.ralderel.sdk.module.mobilecobrowsing.internal.g_2) target).invoke(arg);
                // Whatever target returns is dropped; this branch always yields Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                Optional compareOptional = (Optional) arg;
                // Returns true when the strings differ, so "a" against "b" gives true. get()
                // throws NoSuchElementException on an empty Optional.
                return !((String) compareOptional.get()).equals((String) target);
        }
    }
}
