/*
 * Composable content for three text labels, chosen by type 0, 1 or 2 through the shared instances
 * below. Every variant follows the same path. It reads its second argument as change flags, and
 * either calls Q() on the composer or gets a String from G6.m_2.U with a fixed resource id, a text
 * style and a long from a.a_2.l, then passes them to TextKt.b. Only the resource id differs
 * between the variants.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.x1_2;
import androidx.compose.ui.text.TextStyle;

public final class RouteFormContent implements r5.n_2 {
    /**
     * These three instances are shared, and RouteFormComposables wraps each of them once, so no
     * new instance is needed per use.
     */
    public static final RouteFormContent headerContent = new RouteFormContent(0);
    public static final RouteFormContent bodyContent = new RouteFormContent(1);
    public static final RouteFormContent footerContent = new RouteFormContent(2);
    public final int type;

    public RouteFormContent(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String text;
        long colorResource;
        TextStyle textStyle;
        x1_2 typographyLocal;
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // Only the low two bits of the flags count. Flags 6 give 6 & 3 = 2, so if the
                // composer's D() is also true, Q() runs and no text is passed on; flags 7 give 3
                // and always reach the text branch.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).D()) {
                    ((ComposerImpl) composer).Q();
                } else {
                    text = G6.m_2.U(composer, 2131952432);
                    typographyLocal = TypographyKt.a;
                    // The style is the o field of the Typography value that k returns for
                    // TypographyKt.a, the same in all three branches.
                    textStyle = ((Typography) ((ComposerImpl) composer).k(typographyLocal)).o;
                    colorResource = a.a_2.l(composer, 2131099856);
                    TextKt.b(text, null, colorResource, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).D()) {
                    ((ComposerImpl) composer2).Q();
                } else {
                    text = G6.m_2.U(composer2, 2131953735);
                    typographyLocal = TypographyKt.a;
                    textStyle = ((Typography) ((ComposerImpl) composer2).k(typographyLocal)).o;
                    colorResource = a.a_2.l(composer2, 2131099856);
                    TextKt.b(text, null, colorResource, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65530);
                }
                break;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer3).D()) {
                    ((ComposerImpl) composer3).Q();
                } else {
                    text = G6.m_2.U(composer3, 2131953653);
                    typographyLocal = TypographyKt.a;
                    textStyle = ((Typography) ((ComposerImpl) composer3).k(typographyLocal)).o;
                    colorResource = a.a_2.l(composer3, 2131099856);
                    TextKt.b(text, null, colorResource, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer3, 0, 0, 65530);
                }
                break;
        }
        // Every branch ends here and returns the same e5.y_2.a value.
        return e5.y_2.a;
    }
}
