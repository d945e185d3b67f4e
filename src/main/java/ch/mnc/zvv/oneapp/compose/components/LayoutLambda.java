package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.compose.screens.AppUtils;

import e5.Unit;

// Restart lambda that recomposes AppUtils.StringResourceSection
public final class LayoutLambda implements r5.Function2 {
    public final androidx.compose.ui.p_2 modifier;
    public final int index;
    public final int count;
    public final androidx.compose.foundation.layout.e_2 padding;
    public final androidx.compose.runtime.internal.e_2 content;
    public final int changed;
    public final int defaultFlags;

    public LayoutLambda(
            androidx.compose.ui.p_2 modifier,
            int index,
            int count,
            androidx.compose.foundation.layout.e_2 padding,
            androidx.compose.runtime.internal.e_2 content,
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
        // The lowest bit is forced on, so changed 8 becomes 9. defaultFlags are passed unchanged.
        int changedFlags = androidx.compose.runtime.s_2.W(this.changed | 1);
        androidx.compose.runtime.internal.e_2 sectionContent = this.content;
        int defaults = this.defaultFlags;
        // index and count are both ints, so a swap compiles. p1 is only checked to be a non-null
        // Integer.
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
