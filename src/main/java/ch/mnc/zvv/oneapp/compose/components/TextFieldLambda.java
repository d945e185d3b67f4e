/*
 * Captures fifteen values for a text field and forwards them unchanged, in constructor order, to
 * io.sentry.config.a_2.i, followed by the composer and s_2.W(1). The values are a string, two
 * modifiers, two booleans, three click callbacks, three more strings, two long colors, a
 * CornerShape and a B_2 value.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import e5.Unit;

public final class TextFieldLambda implements r5.Function2 {
    public final String text;
    public final androidx.compose.ui.s_2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * The three callbacks keep their constructor positions when forwarded, as the fifth to seventh
     * arguments.
     */
    public final r5.Function0 onFirstClick;
    public final r5.Function0 onSecondClick;
    public final r5.Function0 onThirdClick;
    public final String hint;
    public final String label;
    public final String suffix;
    /**
     * Both colors are raw long values passed through without any conversion.
     */
    public final long textColor;
    public final long hintColor;
    public final app.shapes.CornerShape textStyle;
    public final androidx.compose.ui.text.B_2 textLayout;
    public final androidx.compose.ui.s_2 trailingModifier;

    public TextFieldLambda(
            String text,
            androidx.compose.ui.s_2 modifier,
            boolean enabled,
            boolean readOnly,
            r5.Function0 onFirstClick,
            r5.Function0 onSecondClick,
            r5.Function0 onThirdClick,
            String hint,
            String label,
            String suffix,
            long textColor,
            long hintColor,
            app.shapes.CornerShape textStyle,
            androidx.compose.ui.text.B_2 textLayout,
            androidx.compose.ui.s_2 trailingModifier,
            int changed
    ) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.hint = hint;
        this.label = label;
        this.suffix = suffix;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.textStyle = textStyle;
        this.textLayout = textLayout;
        this.trailingModifier = trailingModifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        String value = this.text;
        int changedFlags = androidx.compose.runtime.s_2.W(1);
        androidx.compose.ui.text.B_2 layout = this.textLayout;
        androidx.compose.ui.s_2 trailing = this.trailingModifier;
        // The string, modifier and flags come first, the composer and mask come last, and layout
        // and trailing are the fourteenth and fifteenth values.
        io.sentry.config.a_2.i(value, this.modifier, this.enabled, this.readOnly, this.onFirstClick, this.onSecondClick, this.onThirdClick, this.hint, this.label, this.suffix, this.textColor, this.hintColor, this.textStyle, layout, trailing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
