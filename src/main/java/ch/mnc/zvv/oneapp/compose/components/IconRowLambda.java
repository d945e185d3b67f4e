/*
 * Captures a count, a color, a modifier and a background color so that ContextUtils.IconRow can be
 * called again with them. invoke needs an Integer as its second argument but ignores its value,
 * and it passes s_2.W(1) as the changed mask.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.icons.ContextUtils;

import e5.Unit;

public final class IconRowLambda implements r5.Function2 {

    /**
     * Passed first to ContextUtils.IconRow; no range check is made here.
     */
    public final int count;
    public final long color;
    public final androidx.compose.ui.p_2 modifier;
    public final long backgroundColor;

    public IconRowLambda(int count, long color, androidx.compose.ui.p_2 modifier, long backgroundColor, int changed) {
        this.count = count;
        this.color = color;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.s_2.W(1);
        androidx.compose.ui.p_2 rowModifier = this.modifier;
        long color = this.color;
        long background = this.backgroundColor;
        ContextUtils.IconRow(count, color, rowModifier, background, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
