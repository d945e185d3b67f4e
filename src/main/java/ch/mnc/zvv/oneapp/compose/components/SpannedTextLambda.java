/*
 * Captures a SpannableStringBuilder, a selectable flag, a modifier, two indices and two masks, and
 * replays SharedUtils.Companion.SpannableText with them. flags serves as the changed mask and
 * extraFlags as the default mask.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.text.SpannableStringBuilder;

import androidx.compose.runtime.Composer;

import app.support2.SharedUtils;

import kotlin.Unit;

// Restart lambda that recomposes SharedUtils.SpannableText
public final class SpannedTextLambda implements kotlin.jvm.functions.Function2 {
    public final int startIndex;
    public final int endIndex;
    public final int flags;
    public final int extraFlags;
    /**
     * Stored as the given builder, so edits made to it after construction show up on replay.
     */
    public final SpannableStringBuilder text;
    public final boolean selectable;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * Arguments arrive in call order with text first, while the fields are declared with the
     * indices first; callers must keep to this constructor order.
     */
    public SpannedTextLambda(SpannableStringBuilder text, boolean selectable, androidx.compose.ui.Modifier modifier, int startIndex, int endIndex, int flags, int extraFlags) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.text = text;
        this.selectable = selectable;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // flags has bit 0 forced on before updateChangedFlags, so 4 becomes 5.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int end = this.endIndex;
        int extra = this.extraFlags;
        SharedUtils.Companion.SpannableText(this.text, this.selectable, this.modifier, this.startIndex, end, composer, changedFlags, extra);
        return Unit.INSTANCE;
    }
}
