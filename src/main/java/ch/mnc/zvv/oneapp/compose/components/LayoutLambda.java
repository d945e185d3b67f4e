/*
 * Captures a modifier, two ints, a vertical arrangement, a three-argument content lambda and both
 * masks. invoke replays AppUtils.StringResourceSection with these values in that order, adding the
 * composer, the updated changed mask and the stored default mask.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.compose.screens.AppUtils;

import kotlin.Unit;

// Restart lambda that recomposes AppUtils.StringResourceSection
public final class LayoutLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int index;
    public final int count;
    /**
     * Holds an Arrangement.Vertical, which is handed over as the fourth argument.
     */
    public final androidx.compose.foundation.layout.Arrangement.Vertical padding;
    public final kotlin.jvm.functions.Function3 content;
    /**
     * Changed mask of the original call; defaultFlags beside it is passed on as it is.
     */
    public final int changed;
    public final int defaultFlags;

    public LayoutLambda(
            androidx.compose.ui.Modifier modifier,
            int index,
            int count,
            androidx.compose.foundation.layout.Arrangement.Vertical padding,
            kotlin.jvm.functions.Function3 content,
            int changed,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is forced on before updateChangedFlags, so a stored mask of 0 becomes 1 and 6
        // becomes 7.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function3 sectionContent = this.content;
        int defaults = this.defaultFlags;
        AppUtils.StringResourceSection(
                this.modifier,
                this.index,
                this.count,
                this.padding,
                sectionContent,
                composer,
                changedFlags,
                defaults
        );
        return Unit.INSTANCE;
    }
}
