/*
 * Compose content that wraps the given content in a ZvvCard with CardStyles.DEFAULT, choosing the
 * card body by kind. Both branches return early under the same check on the second argument and
 * the composer, and differ only in the composable key and in the ZvvCardContentLambda variant that
 * receives content.
 */
package ch.mnc.zvv.oneapp.business.home;

import app.input.ContextDrawables;
import cardstyles.CardStyles;

public final class ScaffoldContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 content;
    /**
     * 0 picks variant 0 with key 1770090959; every other value picks variant 1 with key 811879081.
     */
    public final int kind;

    public ScaffoldContentLambda(int kind, kotlin.jvm.functions.Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                // Tests the low two bits of the second argument: 6 passes since 6 & 3 = 2, while 7
                // gives 3 and does not.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        // No card is drawn on this path; Unit is returned directly.
                        return kotlin.Unit.INSTANCE;
                    }
                }
                ContextDrawables.ZvvCard(null, 0L, null, 0.0f, 0.0f, CardStyles.DEFAULT, null, androidx.compose.runtime.internal.j_2.b(composer, 1770090959, new ZvvCardContentLambda(0, this.content)), composer, 12779520, 95);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                ContextDrawables.ZvvCard(null, 0L, null, 0.0f, 0.0f, CardStyles.DEFAULT, null, androidx.compose.runtime.internal.j_2.b(composer, 811879081, new ZvvCardContentLambda(1, this.content)), composer, 12779520, 95);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
