/*
 * Composable body that forwards the stored title, traveller, subtitle and count to
 * ComposeScreensKt.TravellerForm. The composer, freshly derived change flags and the stored flags
 * value are passed along with them.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import app.compose.util.ComposeScreensKt;

import ch.mnc.zvv.oneapp.models.Traveller;

public final class MulticardItemContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int count;
    public final int flags;
    public final String title;
    public final String subtitle;
    public final Traveller traveller;

    public MulticardItemContent(String title, Traveller traveller, String subtitle, int count, int state, int productCode) {
        super();
        this.title = title;
        this.traveller = traveller;
        this.subtitle = subtitle;
        this.count = count;
        // flags holds productCode and goes to TravellerForm as its last argument, after the change
        // flags.
        this.flags = productCode;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer;
        composer = (androidx.compose.runtime.Composer) composerObject;
        // The change flags come from updateChangedFlags(1), not from the changed argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeScreensKt.TravellerForm(this.title, this.traveller, this.subtitle, this.count, composer, changedFlags, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
