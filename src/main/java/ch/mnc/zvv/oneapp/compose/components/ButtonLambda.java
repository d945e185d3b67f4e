/*
 * Renders a label as button content. invoke wraps a TimetableButtonContent for the label in a
 * keyed composable lambda and passes it with onClick to y_2.s. The two branches differ only in the
 * group key and in the TimetableButtonContent mode: 1 for variant 0 and 2 for any other variant. A
 * null label or a skipped group emits nothing.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableButtonContent;

import e5.Unit;

public final class ButtonLambda implements r5.Function2 {
    /**
     * 0 selects the first branch; every other value, negative ones included, takes the default
     * branch.
     */
    public final int variant;
    public final String label;
    public final r5.Function0 onClick;

    public ButtonLambda(String label, r5.Function0 onClick, int variant) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ComposerImpl composerImpl;

        switch (variant) {
            case 0 :
                // Skips only when the low two bits of the mask equal 2 and the composer is
                // skipping. Example: 6 & 3 = 2 skips, while 5 & 3 = 1 emits the button again.
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String text = this.label;
                    // The button is only shown when there is a label
                    if (text != null) {
                        androidx.compose.runtime.internal.e_2 content = androidx.compose.runtime.internal.j_2.b(composer, -421497561, new TimetableButtonContent(text, 1));
                        androidx.compose.material3.y_2.s(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                }

                break;
            default:

                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String text = this.label;
                    if (text != null) {
                        // Uses its own group key, distinct from the one in the variant 0 branch.
                        androidx.compose.runtime.internal.e_2 content = androidx.compose.runtime.internal.j_2.b(composer, -1344664987, new TimetableButtonContent(text, 2));
                        androidx.compose.material3.y_2.s(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                }

                break;
        }

        return Unit.INSTANCE;
    }
}
