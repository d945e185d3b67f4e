package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.Composer;

/**
 * Renders ClickableLabel with the stored label resource, click action and defaults.
 */
public final class CicoComposableContent implements r5.n_2 {
    public final int label;
    public final r5.a_2 onClick;
    public final int defaults;

    public CicoComposableContent(int label, r5.a_2 onClick, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer from the first argument is used. The second argument's flags are not
        // passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CicoScreensKt.ClickableLabel(this.label, this.onClick, composer, androidx.compose.runtime.s_2.W(1), this.defaults);
        return e5.y_2.a;
    }
}
