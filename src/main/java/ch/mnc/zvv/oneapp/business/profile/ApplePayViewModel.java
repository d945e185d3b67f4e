/*
 * Payment method view model whose style comes from PaymentMethod.Companion.getApplePayStyle() and
 * whose title comes from a string resource. It does not take these from stored payment method
 * data.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.app.Application;

import ch.mnc.zvv.oneapp.business.CommonUtils;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class ApplePayViewModel extends PaymentMethodViewModel {
    public final PaymentMethod.Style applePayStyle = PaymentMethod.Companion.getApplePayStyle();
    public final String applePayTitle = CommonUtils.getStringResource(2131953216, "getString(...)");

    public ApplePayViewModel(Application application) {
        super(application, null, null, false, false, null, 420);
    }

    /**
     * Returns the title, so the logo's description text always matches the shown title.
     */
    @Override
    public final String getLogoDescription() {
        return this.applePayTitle;
    }

    @Override
    public final PaymentMethod.Style getStyle() {
        return this.applePayStyle;
    }
}
