/*
 * Wires the add_payment_method view of a ProductOptionsPaymentMethodsFragment to a
 * CicoClickListener built with selector 4. unbind detaches the listener again.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.R;

public final class ProductOptionsPaymentMethodsFragment_ViewBinding implements Unbinder {

    public ProductOptionsPaymentMethodsFragment target;

    public View addPaymentMethodView;

    public ProductOptionsPaymentMethodsFragment_ViewBinding(final ProductOptionsPaymentMethodsFragment productOptionsPaymentMethodsFragment, View view) {
        target = productOptionsPaymentMethodsFragment;
        // findRequiredView throws if the id is absent, using the description string in its
        // message, so a layout without add_payment_method fails here.
        addPaymentMethodView = butterknife.internal.Utils.findRequiredView(view, R.id.add_payment_method, "method 'addPaymentMethod'");
        addPaymentMethodView.setOnClickListener(new ch.mnc.zvv.oneapp.business.cico.CicoClickListener(productOptionsPaymentMethodsFragment, 4));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // target doubles as the bound flag. It is cleared first, so a second unbind throws before
        // touching the already-nulled view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        addPaymentMethodView.setOnClickListener(null);
        addPaymentMethodView = null;
    }
}
