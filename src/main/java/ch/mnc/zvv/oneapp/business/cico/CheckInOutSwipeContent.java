/*
 * Bundles a check-in/out swipe's settings so they can be supplied later as a two-argument function
 * taking a composer and a changed value. invoke passes the stored values and the composer to
 * AppHelpers.CheckInOutSwipe and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.cico;

import app.util.AppHelpers;

public final class CheckInOutSwipeContent
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final float width;
    public final androidx.compose.runtime.MutableState reauthMethod;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;

    /**
     * The trailing int argument is not stored; only the six other values are kept.
     */
    public CheckInOutSwipeContent(
            androidx.compose.runtime.MutableState reauthMethod,
            androidx.compose.ui.Modifier modifier,
            boolean enabled,
            kotlin.jvm.functions.Function0 primaryAction,
            kotlin.jvm.functions.Function0 secondaryAction,
            float width,
            int unused) {
        this.reauthMethod = reauthMethod;
        this.modifier = modifier;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.width = width;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed value must be an Integer, because it is unboxed, which fails on null or
        // another type. Its bits are not forwarded: the call below always gets
        // updateChangedFlags(49), since 48 | 1 is 49.
        androidx.compose.runtime.Composer typedComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        AppHelpers.CheckInOutSwipe(
                this.reauthMethod,
                this.modifier,
                this.enabled,
                this.primaryAction,
                this.secondaryAction,
                this.width,
                typedComposer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(48 | 1));
        return kotlin.Unit.INSTANCE;
    }
}
