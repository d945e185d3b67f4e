package ch.mnc.zvv.oneapp.business.profile;

import androidx.compose.runtime.Composer;
import ch.mnc.zvv.oneapp.business.onboarding.SwissPassScreenLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless Compose content that draws the SWISSPASS product header (the one onboarding draws). It
 * is shared through INSTANCE.
 */
public final class SwisspassContentLambda implements Function2 {
    public static final SwisspassContentLambda INSTANCE = new SwisspassContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The header is drawn unless the low two bits of the flags equal 2 and the composer may
        // skip. In that case the group is skipped and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            SwissPassScreenLambda.INSTANCE.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
