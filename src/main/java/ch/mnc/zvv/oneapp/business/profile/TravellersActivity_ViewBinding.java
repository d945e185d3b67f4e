/*
 * Butter Knife binding that finds one required view of TravellersActivity and attaches a
 * CicoClickListener with index 12. unbind later detaches the listener, and a second unbind throws
 * IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;
import butterknife.internal.Utils;

public final class TravellersActivity_ViewBinding implements Unbinder {
    public TravellersActivity target;
    public View view2131361895;

    public TravellersActivity_ViewBinding(final TravellersActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131361895, "method 'onAddTravellerButton'");
        this.view2131361895 = view;
        // The CicoClickListener class also receives indices 13 and 14 from the travels details
        // bindings, so index 12 must stay in step with how that class handles its indices.
        view.setOnClickListener(new CicoClickListener(target, 12));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        TravellersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131361895.setOnClickListener(null);
        this.view2131361895 = null;
    }
}
