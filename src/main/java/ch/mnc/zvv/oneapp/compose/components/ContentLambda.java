/*
 * Packs several small composable bodies into one two-argument function, and the index given at
 * construction picks which one runs. invoke casts its first argument to Composer and reads the low
 * two bits of the second. When those bits equal 2 and ComposerImpl.D() returns true, it calls Q()
 * and draws nothing; otherwise it draws the content for that index. Index 0 draws a resource icon,
 * 3 a tinted image, 4 an icon with no description and 5 a text, while 1, 2 and any other value
 * draw nothing. Every path returns e5.y_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.U5_2;
import androidx.compose.material3.e1_2;
import androidx.compose.material3.j2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.x1_2;
import androidx.compose.ui.graphics.painter.Painter;
import app.offer.OfferUtils;
import lambdas.IntentHelper;

public final class ContentLambda implements r5.n_2 {

    /**
     * Shared instances exist only for indices 0 to 3; cases 4 and 5 run only for instances made
     * with new ContentLambda(4) or new ContentLambda(5).
     */
    public static final ContentLambda ICON_CONTENT = new ContentLambda(0);

    public static final ContentLambda EMPTY_CONTENT = new ContentLambda(1);

    public static final ContentLambda EMPTY_CONTENT_ALT = new ContentLambda(2);

    public static final ContentLambda TINTED_IMAGE_CONTENT = new ContentLambda(3);
    /**
     * Fixed at construction and used only by the switch in invoke; values outside 0 to 5 fall to
     * the default case, which draws nothing.
     */
    public final int index;

    public ContentLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            // Example: a second argument of 6 has low bits 2, so Q() runs if D() is true; a value
            // of 7 has low bits 3 and always draws.
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    // The drawable, the string and the colour come from fixed resource ids read
                    // through the composer, so changing the icon means changing these ids.
                    Painter painter = androidx.work.impl.s_2.G(composer, 2131231381);
                    String description = IntentHelper.stringResource(composer, 2131951732);
                    long color = OfferUtils.colorResource(composer, 2131099856);
                    j2_2.a(painter, description, q0_2.j(androidx.compose.ui.p_2.a, 20), color, composer, 384, 0);
                }
                return e5.y_2.a;
            }
            case 1: {
                // Empty content: only skips when nothing changed
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                    }
                }
                return e5.y_2.a;
            }
            // Behaves exactly like case 1 and the default case: none of the three emits anything
            // when the skip test fails.
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                    }
                }
                return e5.y_2.a;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    Painter painter = androidx.work.impl.s_2.G(composer, 2131231407);
                    String description = IntentHelper.stringResource(composer, 2131952845);
                    x1_2 colorSchemeLocal = e1_2.a;
                    // The tint is field b of the ColorScheme that composerImpl.k returns for
                    // e1_2.a, fetched again on each invoke. The mode value 5 is passed both to k_2
                    // and to the platform filter below, so the two must be changed together.
                    long color = ((ColorScheme) ((ComposerImpl) composer).k(colorSchemeLocal)).b;
                    // API 29+ builds the platform filter directly, older versions fall back to PorterDuff
                    androidx.compose.foundation.r_2.c(painter, description, null, null, null, 0.0F,
                            new androidx.compose.ui.graphics.k_2(color, 5,
                            Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.l_2.a.a(color, 5)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.A_2.u(color),
                            androidx.compose.ui.graphics.A_2.w(5))), composer, 0, 60);
                }
                return e5.y_2.a;
            }
            // Draws a drawable with a null description. The value 24 goes through q0_2.j, and 0L
            // is passed in the position where case 0 passes its colour.
            case 4: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    j2_2.a(androidx.work.impl.s_2.G(composer, 2131230914), null, q0_2.j(androidx.compose.ui.p_2.a, 24), 0L, composer, 432, 8);
                }
                return e5.y_2.a;
            }
            // Shows a string resource in the same colour resource id that case 0 uses, with every
            // other U5_2.b argument left at null, zero or false.
            case 5: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).D()) {
                    composerImpl.Q();
                } else {
                    U5_2.b(IntentHelper.stringResource(composer, 2131952779), null, OfferUtils.colorResource(composer, 2131099856), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return e5.y_2.a;
            }
            // Any index not handled above, negative ones included, lands here and behaves like
            // cases 1 and 2.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                    }
                }
                return e5.y_2.a;
            }
        }
    }
}
