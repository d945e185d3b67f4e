/*
 * Binds three views of AboRefundReasonActivity, all described as onSelectReason, each with a
 * distinct AboRefundReasonClickListener index of 0, 1 or 2. unbind clears target and the three
 * click listeners once; a second call throws IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.Unbinder;

public final class AboRefundReasonActivity_ViewBinding implements Unbinder {
    public AboRefundReasonActivity target;
    public View view2131362970;
    public View view2131362974;
    public View view2131362977;

    public AboRefundReasonActivity_ViewBinding(final AboRefundReasonActivity target, View source) {
        this.target = target;
        // The description string names the handler in the error findRequiredView raises when the
        // id is missing from source.
        View view = butterknife.internal.Utils.findRequiredView(source, 2131362970, "method 'onSelectReason'");
        this.view2131362970 = view;
        view.setOnClickListener(new AboRefundReasonClickListener(target, 0));
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131362974, "method 'onSelectReason'");
        this.view2131362974 = view2;
        view2.setOnClickListener(new AboRefundReasonClickListener(target, 1));
        View view3 = butterknife.internal.Utils.findRequiredView(source, 2131362977, "method 'onSelectReason'");
        this.view2131362977 = view3;
        view3.setOnClickListener(new AboRefundReasonClickListener(target, 2));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener is detached before its view reference is dropped, because afterwards this
        // object can no longer reach the view.
        this.view2131362970.setOnClickListener(null);
        this.view2131362970 = null;
        this.view2131362974.setOnClickListener(null);
        this.view2131362974 = null;
        this.view2131362977.setOnClickListener(null);
        this.view2131362977 = null;
    }
}
