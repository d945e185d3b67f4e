/*
 * Adapts ClickableLabel to a two-argument composable function that takes the Composer and an
 * integer of change flags, renders the label with the stored click handler and defaults mask, and
 * returns Unit.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.Composer;

public final class CicoComposableContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int defaults;

    public CicoComposableContent(int label, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's flags in obj2 are only cast to Integer. ClickableLabel always receives
        // updateChangedFlags(1), and the constructor's changed argument is never kept.
        CicoScreensKt.ClickableLabel(this.label, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
