package ch.mnc.zvv.oneapp.business.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.util.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import providers.ProviderType;

/**
 * Stateless Compose content that draws the SWISSPASS product header. It is shared through
 * INSTANCE.
 */
public final class SwisspassContentLambda implements Function2 {
    public static final SwisspassContentLambda INSTANCE = new SwisspassContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The header is drawn unless the low two bits of the flags equal 2 and the composer's D()
        // check passes. In that case Q() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).D()) {
            AppHelpers.ProductHeader(ProviderType.SWISSPASS, composer, 6);
        } else {
            ((ComposerImpl) composer).Q();
        }
        return Unit.INSTANCE;
    }
}
