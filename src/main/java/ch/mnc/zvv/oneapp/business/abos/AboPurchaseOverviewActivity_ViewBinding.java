/*
 * Binds four views of AboPurchaseOverviewActivity. Three click views go through
 * AboPurchaseClickListener to promo-code removal, promo-code entry and buy. A fourth view reports
 * focus changes through AboFocusChangeListener. Each listener index chooses the target method, so
 * indices must match those listeners' switches. unbind clears target and removes each listener the
 * same way it was set, and may run only once.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.Unbinder;

public final class AboPurchaseOverviewActivity_ViewBinding implements Unbinder {
    public AboPurchaseOverviewActivity target;
    public View view2131362037;
    public View view2131362370;
    public View view2131362938;
    public View view2131362939;

    public AboPurchaseOverviewActivity_ViewBinding(final AboPurchaseOverviewActivity target, View source) {
        this.target = target;
        View view = butterknife.internal.Utils.findRequiredView(source, 2131362938, "method 'onPromoCodeRemoved'");
        this.view2131362938 = view;
        view.setOnClickListener(new AboPurchaseClickListener(target, 0));
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131362939, "method 'onPromoCode'");
        this.view2131362939 = view2;
        view2.setOnClickListener(new AboPurchaseClickListener(target, 1));
        View view3 = butterknife.internal.Utils.findRequiredView(source, 2131362037, "method 'onBuy'");
        this.view2131362037 = view3;
        view3.setOnClickListener(new AboPurchaseClickListener(target, 2));
        View view4 = butterknife.internal.Utils.findRequiredView(source, 2131362370, "method 'onFocusChange'");
        this.view2131362370 = view4;
        // Index 0 makes AboFocusChangeListener cast target to AboPurchaseOverviewActivity, which
        // is the type bound here.
        view4.setOnFocusChangeListener(new AboFocusChangeListener(target, 0));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131362938.setOnClickListener(null);
        this.view2131362938 = null;
        this.view2131362939.setOnClickListener(null);
        this.view2131362939 = null;
        this.view2131362037.setOnClickListener(null);
        this.view2131362037 = null;
        // This view carries only a focus listener, so that is the listener removed.
        this.view2131362370.setOnFocusChangeListener(null);
        this.view2131362370 = null;
    }
}
