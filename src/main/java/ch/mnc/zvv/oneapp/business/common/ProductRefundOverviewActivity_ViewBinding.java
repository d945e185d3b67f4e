/*
 * Binds three views of a ProductRefundOverviewActivity. refund and info get RefundClickListener
 * selectors 0 and 1, which call onRefund and onInfo, and focus gets an AboFocusChangeListener with
 * selector 2. unbind detaches all three.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.R;

public final class ProductRefundOverviewActivity_ViewBinding implements Unbinder {

    public ProductRefundOverviewActivity target;

    public View refundView;
    public View infoView;
    public View focusView;


    public ProductRefundOverviewActivity_ViewBinding(final ProductRefundOverviewActivity productRefundOverviewActivity, View view) {
        target = productRefundOverviewActivity;
        // Each findRequiredView throws if its id is missing, so a layout lacking any of the three
        // views fails at construction with the earlier listeners already set.
        refundView = butterknife.internal.Utils.findRequiredView(view, R.id.refund, "method 'onRefund'");
        refundView.setOnClickListener(new RefundClickListener(productRefundOverviewActivity, 0));
        infoView = butterknife.internal.Utils.findRequiredView(view, R.id.info, "method 'onInfo'");
        infoView.setOnClickListener(new RefundClickListener(productRefundOverviewActivity, 1));
        focusView = butterknife.internal.Utils.findRequiredView(view, R.id.focus, "method 'onFocusChange'");
        focusView.setOnFocusChangeListener(new ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener(productRefundOverviewActivity, 2));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw. Each listener is removed before its
        // field is nulled, since the view is reached through that field.
        target = null;
        refundView.setOnClickListener(null);
        refundView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        focusView.setOnFocusChangeListener(null);
        focusView = null;
    }
}
