/*
 * Butter Knife binding for TravelsDetailsActivity that wires one required view to a
 * CicoClickListener with index 13 and detaches it in unbind. A second unbind throws
 * IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;
import butterknife.internal.Utils;

public final class TravelsDetailsActivity_ViewBinding implements Unbinder {
    public TravelsDetailsActivity target;
    public View view2131362816;

    public TravelsDetailsActivity_ViewBinding(final TravelsDetailsActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131362816, "method 'onOptions'");
        this.view2131362816 = view;
        // Index 13 sits beside 12 and 14, which the travellers and submenu bindings pass to the
        // same CicoClickListener class.
        view.setOnClickListener(new CicoClickListener(target, 13));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        TravelsDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131362816.setOnClickListener(null);
        this.view2131362816 = null;
    }
}
