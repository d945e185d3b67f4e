/*
 * Captures every argument of a ContextDrawables.Field call, including a content lambda and its
 * changed and default masks, so the same call can be replayed. invoke reads the fields back and
 * passes them in constructor order, followed by the composer, the derived changed mask and the
 * unchanged default mask.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.input.ContextDrawables;

import e5.Unit;

// Restart lambda that recomposes ContextDrawables.Field
public final class FieldLambda implements r5.Function2 {

    public final androidx.compose.ui.s_2 modifier;
    public final long color;
    public final androidx.compose.foundation.layout.e_2 padding;
    public final float topOffset;
    public final float bottomOffset;
    public final float horizontalOffset;
    public final androidx.compose.foundation.A_2 shape;
    public final androidx.compose.runtime.internal.e_2 content;
    /**
     * Changed mask of the call being replayed; invoke uses it only after setting its low bit.
     */
    public final int changed;
    /**
     * Default mask handed on untouched, so the same parameters count as defaulted as in the first
     * call.
     */
    public final int defaultFlags;

    public FieldLambda(
            androidx.compose.ui.s_2 modifier,
            long color,
            androidx.compose.foundation.layout.e_2 padding,
            float topOffset,
            float bottomOffset,
            float horizontalOffset,
            androidx.compose.foundation.A_2 shape,
            androidx.compose.runtime.internal.e_2 content,
            int changed,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.color = color;
        this.padding = padding;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.horizontalOffset = horizontalOffset;
        this.shape = shape;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        androidx.compose.runtime.internal.e_2 fieldContent = this.content;
        // Example: a stored mask of 4 becomes 4 | 1 = 5 before s_2.W sees it, and an odd mask is
        // left unchanged by the OR.
        int changedFlags = androidx.compose.runtime.s_2.W(this.changed | 1);
        androidx.compose.foundation.A_2 fieldShape = this.shape;
        int defaults = this.defaultFlags;
        ContextDrawables.Field(
                this.modifier,
                this.color,
                this.padding,
                this.topOffset,
                this.bottomOffset,
                this.horizontalOffset,
                fieldShape,
                fieldContent,
                composer,
                changedFlags,
                defaults
        );
        return Unit.INSTANCE;
    }
}
