/*
 * Attaches MulticardSubmenuClickListener to the delete, refund-request and refund buttons of the
 * source view with codes 0, 1 and 2. That listener maps these codes to onMulticardDelete,
 * showRefundRequest and onMulticardRefund. unbind reverses this once, clearing the fragment and
 * each button.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public final class MulticardSubmenuFragment_ViewBinding implements Unbinder {
    public MulticardSubmenuFragment target;
    public View deleteView;
    public View refundView;
    public View refundRequestView;

    public MulticardSubmenuFragment_ViewBinding(final MulticardSubmenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if a button id is missing, so a partly built binding is never
        // returned.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.multicardDeleteButton, "method 'onMulticardDelete'");
        deleteView = view;
        view.setOnClickListener(new MulticardSubmenuClickListener(target, 0));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.multicardRefundRequestButton, "method 'showRefundRequest'");
        refundRequestView = view;
        view.setOnClickListener(new MulticardSubmenuClickListener(target, 1));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.multicardRefundButton, "method 'onMulticardRefund'");
        refundView = view;
        view.setOnClickListener(new MulticardSubmenuClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        // Throws on a repeated unbind, before the null view fields would be dereferenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        refundRequestView.setOnClickListener(null);
        refundRequestView = null;
        refundView.setOnClickListener(null);
        refundView = null;

    }
}
