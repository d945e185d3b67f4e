/*
 * Butter Knife binding for TravelsActivity. The constructor finds six required views and gives
 * each a TravelsClickListener with an index from 0 to 5, in lookup order. unbind removes those
 * listeners and clears the references. The view fields exist so unbind can reach those views.
 * unbind may run once, and a second call throws.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TravelsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
     */
    public TravelsActivity target;
    public View view2131361822;
    public View view2131362069;
    public View view2131362171;
    public View view2131362762;
    public View view2131363198;
    public View view2131363294;

    public TravelsActivity_ViewBinding(TravelsActivity target, View source) {
        this.target = target;
        // A view missing from source makes Utils.findRequiredView throw here, with the quoted
        // method name in its message.
        View view = Utils.findRequiredView(source, 2131362069, "method 'onClickChangeDate'");
        this.view2131362069 = view;
        view.setOnClickListener(new TravelsClickListener(target, 0));
        View view2 = Utils.findRequiredView(source, 2131361822, "method 'onClickAbos'");
        this.view2131361822 = view2;
        view2.setOnClickListener(new TravelsClickListener(target, 1));
        View view3 = Utils.findRequiredView(source, 2131362171, "method 'onClickCico'");
        this.view2131362171 = view3;
        view3.setOnClickListener(new TravelsClickListener(target, 2));
        View view4 = Utils.findRequiredView(source, 2131363294, "method 'onClickTickets'");
        this.view2131363294 = view4;
        view4.setOnClickListener(new TravelsClickListener(target, 3));
        View view5 = Utils.findRequiredView(source, 2131362762, "method 'onClickMulticards'");
        this.view2131362762 = view5;
        view5.setOnClickListener(new TravelsClickListener(target, 4));
        View view6 = Utils.findRequiredView(source, 2131363198, "method 'onClickSummary'");
        this.view2131363198 = view6;
        view6.setOnClickListener(new TravelsClickListener(target, 5));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Checking the target first makes a repeated unbind fail before any view field, already
        // null, is dereferenced.
        TravelsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing each listener before dropping the view keeps taps on a still-attached view from
        // reaching the activity afterwards.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131361822.setOnClickListener(null);
        this.view2131361822 = null;
        this.view2131362171.setOnClickListener(null);
        this.view2131362171 = null;
        this.view2131363294.setOnClickListener(null);
        this.view2131363294 = null;
        this.view2131362762.setOnClickListener(null);
        this.view2131362762 = null;
        this.view2131363198.setOnClickListener(null);
        this.view2131363198 = null;
    }
}
