/*
 * Binds AboRefundLastValidityActivity. One view gets both a click listener for date editing and a
 * focus listener; a second view gets a click listener for the refund action. unbind clears target
 * and every listener, and a repeat call throws.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.Unbinder;

public final class AboRefundLastValidityActivity_ViewBinding implements Unbinder {
    public AboRefundLastValidityActivity target;
    public View view2131362601;
    public View view2131362992;

    public AboRefundLastValidityActivity_ViewBinding(final AboRefundLastValidityActivity target, View source) {
        this.target = target;
        View view = butterknife.internal.Utils.findRequiredView(source, 2131362601, "method 'onDateEdit' and method 'onFocusChange'");
        this.view2131362601 = view;
        view.setOnClickListener(new AboRefundLastValidityClickListener(target, 0));
        // Focus index 1 makes AboFocusChangeListener cast target to AboRefundLastValidityActivity;
        // another index would pick a different activity type and fail the cast.
        view.setOnFocusChangeListener(new AboFocusChangeListener(target, 1));
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131362992, "method 'onRefundNow'");
        this.view2131362992 = view2;
        view2.setOnClickListener(new AboRefundLastValidityClickListener(target, 1));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131362601.setOnClickListener(null);
        // Both listeners on the date view are removed before its reference is dropped.
        this.view2131362601.setOnFocusChangeListener(null);
        this.view2131362601 = null;
        this.view2131362992.setOnClickListener(null);
        this.view2131362992 = null;
    }
}
