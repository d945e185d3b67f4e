/*
 * Draws one text through U5_2.b in a style that the index given at construction picks. Index 0
 * uses Typography field o with FontSizes.TEXT_SIZE and weight v.f; any other index uses Typography
 * field k and passes 0L for the size. Both read the selected state on each invoke to choose
 * between the two stored colours. Both also skip drawing and call Q() when the second argument's
 * low two bits equal 2 and D() returns true.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.material3.Typography;
import androidx.compose.material3.U5_2;
import androidx.compose.material3.a6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.x1_2;
import androidx.compose.ui.text.TextStyle;
import theme.FontSizes;

public final class TextSlotLambda implements r5.n_2 {

    /**
     * getValue() must yield a Boolean, because invoke casts it and unboxes it; a null value fails
     * at the unboxing.
     */
    public final h0_2 selected;

    public final long selectedColor;

    public final long defaultColor;

    public final String text;
    /**
     * 0 selects the sized, weighted style; every other value selects the default branch.
     */
    public final int index;

    public TextSlotLambda(h0_2 selected, long selectedColor, long defaultColor, String text, int i) {
        this.index = i;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    x1_2 typographyLocal = a6_2.a;
                    TextStyle style = ((Typography) ((ComposerImpl) composer).k(typographyLocal)).o;
                    long fontSize = FontSizes.TEXT_SIZE;
                    androidx.compose.ui.text.font.v weight = androidx.compose.ui.text.font.v.f;
                    // The selected state picks the first color, otherwise the second
                    long color = ((Boolean) this.selected.getValue()).booleanValue() ? this.selectedColor : this.defaultColor;
                    // Size and weight are passed explicitly here, while the default case passes 0L
                    // and null in those positions and relies on style k alone.
                    U5_2.b(this.text, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 199680, 0, 65490);
                }
                return e5.y_2.a;
            }
            // Reached for any index other than 0, negative ones included.
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    x1_2 typographyLocal = a6_2.a;
                    TextStyle style = ((Typography) ((ComposerImpl) composer).k(typographyLocal)).k;
                    long color = ((Boolean) this.selected.getValue()).booleanValue() ? this.selectedColor : this.defaultColor;
                    U5_2.b(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return e5.y_2.a;
            }
        }
    }
}
