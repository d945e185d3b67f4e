/*
 * Butter Knife binding for TravelsDetailsSubmenuFragment. It finds one required view in source and
 * attaches a CicoClickListener with index 14, and unbind removes that listener and clears both
 * references.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;
import butterknife.internal.Utils;

public final class TravelsDetailsSubmenuFragment_ViewBinding implements Unbinder {
    public TravelsDetailsSubmenuFragment target;
    public View view2131362342;

    public TravelsDetailsSubmenuFragment_ViewBinding(final TravelsDetailsSubmenuFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131362342, "method 'downloadAll'");
        this.view2131362342 = view;
        view.setOnClickListener(new CicoClickListener(target, 14));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        TravelsDetailsSubmenuFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of dereferencing
        // the cleared view field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131362342.setOnClickListener(null);
        this.view2131362342 = null;
    }
}
