/*
 * Hooks the add payment method button of PaymentMethodsActivity's layout to a click listener and
 * detaches it in unbind, which may be called only once.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class PaymentMethodsActivity_ViewBinding implements Unbinder {
    public PaymentMethodsActivity target;
    public View addPaymentMethodButton;

    public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity paymentMethodsActivity, View view) {
        this.target = paymentMethodsActivity;
        View found = Utils.findRequiredView(view, 2131361892, "method 'onClickAddPaymentMethodButton'");
        this.addPaymentMethodButton = found;
        // Reuses CicoClickListener from the cico package; kind 11 selects this button's handler
        // there, next to the kind 10 used for KukoActivity's save button.
        found.setOnClickListener(new CicoClickListener(paymentMethodsActivity, 11));
    }

    @Override
    public final void unbind() {
        if (this.target != null) {
            this.target = null;
            this.addPaymentMethodButton.setOnClickListener(null);
            this.addPaymentMethodButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
