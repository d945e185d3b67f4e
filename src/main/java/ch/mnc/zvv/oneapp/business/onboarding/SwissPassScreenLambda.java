package ch.mnc.zvv.oneapp.business.onboarding;

import app.util.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import provider.ProviderType;

public final class SwissPassScreenLambda implements Function2 {
    public static final SwissPassScreenLambda INSTANCE = new SwissPassScreenLambda();

    public SwissPassScreenLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The header is drawn in every case except when the low two bits equal 2 and D() returns
        // true. In that case Q() is called instead.
        if ((((Number) obj2).intValue() & 3) != 2) {
            AppHelpers.ProductHeader(ProviderType.SWISSPASS, (androidx.compose.runtime.n_2) obj, 6);
            return Unit.INSTANCE;
        }
        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) ((androidx.compose.runtime.n_2) obj);
        if (composerImpl.D()) {
            composerImpl.Q();
        } else {
            AppHelpers.ProductHeader(ProviderType.SWISSPASS, (androidx.compose.runtime.n_2) obj, 6);
        }
        return Unit.INSTANCE;
    }
}
