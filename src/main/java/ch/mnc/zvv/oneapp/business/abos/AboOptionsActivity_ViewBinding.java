/*
 * Binds eight views of AboOptionsActivity. Four checkable buttons report check changes through
 * AboOptionsCheckListener, and four views report clicks through AboOptionsClickListener. Two
 * checkable views route to onPeriodCheck and two to onClassCheck; the clicks reach date edit, map,
 * continue and traveller edit. The index passed to each listener selects the handler and must
 * match that listener's switch. unbind clears target and every listener it set, and may run only
 * once.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

public final class AboOptionsActivity_ViewBinding implements Unbinder {
    public AboOptionsActivity target;
    public View view2131361810;
    public View view2131362225;
    public View view2131362430;
    public View view2131362806;
    public View view2131362896;
    public View view2131362899;
    public View view2131363086;
    public View view2131363357;

    public AboOptionsActivity_ViewBinding(final AboOptionsActivity target, View source) {
        this.target = target;
        // Views bound for check changes are cast to CompoundButton, so the layout must supply one
        // under each of these four ids or the cast throws ClassCastException.
        View view = butterknife.internal.Utils.findRequiredView(source, 2131362896, "method 'onPeriodCheck'");
        this.view2131362896 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new AboOptionsCheckListener(target, 0));
        // Both period views lead to onPeriodCheck; listener indices 0 and 1 make the same call.
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131362899, "method 'onPeriodCheck'");
        this.view2131362899 = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new AboOptionsCheckListener(target, 1));
        View view3 = butterknife.internal.Utils.findRequiredView(source, 2131362430, "method 'onClassCheck'");
        this.view2131362430 = view3;
        ((CompoundButton) view3).setOnCheckedChangeListener(new AboOptionsCheckListener(target, 2));
        View view4 = butterknife.internal.Utils.findRequiredView(source, 2131363086, "method 'onClassCheck'");
        this.view2131363086 = view4;
        ((CompoundButton) view4).setOnCheckedChangeListener(new AboOptionsCheckListener(target, 3));
        // Click views need no cast, since any View accepts an OnClickListener.
        View view5 = butterknife.internal.Utils.findRequiredView(source, 2131361810, "method 'onDateEdit'");
        this.view2131361810 = view5;
        view5.setOnClickListener(new AboOptionsClickListener(target, 0));
        View view6 = butterknife.internal.Utils.findRequiredView(source, 2131362806, "method 'onOpenMap'");
        this.view2131362806 = view6;
        view6.setOnClickListener(new AboOptionsClickListener(target, 1));
        View view7 = butterknife.internal.Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
        this.view2131362225 = view7;
        view7.setOnClickListener(new AboOptionsClickListener(target, 2));
        View view8 = butterknife.internal.Utils.findRequiredView(source, 2131363357, "method 'onTravellerEdit'");
        this.view2131363357 = view8;
        view8.setOnClickListener(new AboOptionsClickListener(target, 3));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target means unbind already ran; throwing here avoids calling methods on the
        // nulled view fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ((CompoundButton) this.view2131362896).setOnCheckedChangeListener(null);
        this.view2131362896 = null;
        ((CompoundButton) this.view2131362899).setOnCheckedChangeListener(null);
        this.view2131362899 = null;
        ((CompoundButton) this.view2131362430).setOnCheckedChangeListener(null);
        this.view2131362430 = null;
        ((CompoundButton) this.view2131363086).setOnCheckedChangeListener(null);
        this.view2131363086 = null;
        this.view2131361810.setOnClickListener(null);
        this.view2131361810 = null;
        this.view2131362806.setOnClickListener(null);
        this.view2131362806 = null;
        this.view2131362225.setOnClickListener(null);
        this.view2131362225 = null;
        this.view2131363357.setOnClickListener(null);
        this.view2131363357 = null;
    }
}
