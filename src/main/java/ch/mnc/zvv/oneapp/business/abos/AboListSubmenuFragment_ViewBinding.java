/*
 * Connects four views of AboListSubmenuFragment to its renew, onKuko, refund and bonus-pass PDF
 * handlers. Each view is found by id in source, stored, and given an AboListSubmenuClickListener
 * whose index selects the handler. Each index here must stay in step with that listener's switch.
 * unbind reverses all of this once: it clears target, detaches every listener and drops each view.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.Unbinder;

public final class AboListSubmenuFragment_ViewBinding implements Unbinder {
    public AboListSubmenuFragment target;
    public View view2131361811;
    public View view2131361814;
    public View view2131361820;
    public View view2131361821;

    public AboListSubmenuFragment_ViewBinding(final AboListSubmenuFragment target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing from source, and the description string
        // names the bound method in that error.
        View view = butterknife.internal.Utils.findRequiredView(source, 2131361821, "method 'onAboRenew'");
        this.view2131361821 = view;
        view.setOnClickListener(new AboListSubmenuClickListener(target, 0));
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131361814, "method 'onKuko'");
        this.view2131361814 = view2;
        view2.setOnClickListener(new AboListSubmenuClickListener(target, 1));
        View view3 = butterknife.internal.Utils.findRequiredView(source, 2131361820, "method 'onAboRefund'");
        this.view2131361820 = view3;
        view3.setOnClickListener(new AboListSubmenuClickListener(target, 2));
        View view4 = butterknife.internal.Utils.findRequiredView(source, 2131361811, "method 'onAboBonusPassFlexPdfOverview'");
        this.view2131361811 = view4;
        view4.setOnClickListener(new AboListSubmenuClickListener(target, 3));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target doubles as the bound flag: a second unbind throws instead of calling methods on
        // views already set to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131361821.setOnClickListener(null);
        this.view2131361821 = null;
        this.view2131361814.setOnClickListener(null);
        this.view2131361814 = null;
        this.view2131361820.setOnClickListener(null);
        this.view2131361820 = null;
        this.view2131361811.setOnClickListener(null);
        this.view2131361811 = null;
    }
}
