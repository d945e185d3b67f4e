/*
 * Packs thirty parameterless factory calls into one ButtonAction type: the constructor records an
 * index, and every invoke switches on it to call one static method of an imported domain class and
 * return that method's result as a plain Object. Nothing else is stored, so an instance's
 * behaviour is fixed by that single integer, and callers must cast the result to whatever the
 * selected method returns.
 */
package app.passes;

import com.zalririx.sdk.internal.domains.events.WarningEvent;
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent;
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures;
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest;
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest;
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest;
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest;
import com.zalririx.sdk.internal.domains.region.PaymentSettingsRest;
import com.zalririx.sdk.internal.domains.region.RegionCompanionsConfigurationRest;
import com.zalririx.sdk.internal.domains.region.RegionConfigRest;
import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest;
import com.zalririx.sdk.internal.domains.region.UserConfigRest;
import functions.ButtonAction;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class DefaultRestFactory implements ButtonAction {
    /**
     * Read on every invoke to pick a branch; values 0 through 28 select a listed case, and every
     * other int, whether negative or above 28, takes the default branch.
     */
    public final int index;
    public DefaultRestFactory(int index) {
        this.index = index;
    }
    /**
     * Calls the selected method each time it runs rather than caching the result; whether repeated
     * calls yield the same object depends on that method.
     */
    @Override
    public final Object invoke() {
        // Several classes own more than one branch, in method-letter order: 9 and 10 reach
        // VvvCardPassInfoRest.a and b, 18 and 19 reach PaymentSettingsRest, 20 to 22 reach
        // RegionCompanionsConfigurationRest a to c, and 24 to 27 reach
        // SupportedCompanionConfigurationRest a to d.
        switch(index) {
            case 0:
                return WarningEvent.a();
            case 1:
                return MotionDataEvent.a();
            case 2:
                return MotionDataFeatures.a();
            case 3:
                return InvoiceTransactionRest.a();
            case 4:
                return JourneyCorrectionInvoiceItemRest.a();
            case 5:
                return GenericPassInfoRest.a();
            case 6:
                return HalfFarePassInfoRest.a();
            case 7:
                return SwissPassInfoRest.a();
            case 8:
                return TariffPassInfoRest.a();
            case 9:
                return VvvCardPassInfoRest.a();
            case 10:
                return VvvCardPassInfoRest.b();
            case 11:
                return ZonePassInfoRest.a();
            case 12:
                return ZonePassInfoRest.b();
            case 13:
                return HalfFarePassMetaRest.a();
            case 14:
                return SwissPassMetaRest.a();
            case 15:
                return TariffPassMetaRest.a();
            case 16:
                return VvvCardPassMetaRest.a();
            case 17:
                return ZonesPassMetaRest.a();
            case 18:
                return PaymentSettingsRest.a();
            case 19:
                return PaymentSettingsRest.b();
            case 20:
                return RegionCompanionsConfigurationRest.a();
            case 21:
                return RegionCompanionsConfigurationRest.b();
            case 22:
                return RegionCompanionsConfigurationRest.c();
            case 23:
                return RegionConfigRest.a();
            case 24:
                return SupportedCompanionConfigurationRest.a();
            case 25:
                return SupportedCompanionConfigurationRest.b();
            case 26:
                return SupportedCompanionConfigurationRest.c();
            case 27:
                return SupportedCompanionConfigurationRest.d();
            case 28:
                return UserConfigRest.a();
            // Index 29 lands here, but so do -1 and 100, so an out-of-range index returns
            // UserConfigRest.b() instead of throwing.
            default:
                return UserConfigRest.b();
        }
    }
}
