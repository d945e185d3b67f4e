/*
 * Connects MulticardOptionsActivity to eleven views found in the source layout. Six
 * CompoundButtons for fare, period and class get MulticardOptionsCheckListener codes 0 to 5. Five
 * clickable views get MulticardOptionsClickListener codes 0 to 4. Every bound view is kept in a
 * field so that unbind can detach exactly the listeners set here; unbind works only once and only
 * after the constructor has run.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public final class MulticardOptionsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also marks that unbind has not yet run.
     */
    public MulticardOptionsActivity target;
    public View classCheckFirst;
    public View classCheckSecond;
    public View continueView;
    public View fareCheckFirst;
    public View fareCheckSecond;
    public View infoView;
    public View mapView;
    public View periodCheckFirst;
    public View periodCheckSecond;
    public View promoCodeView;
    public View promoRemovedView;

    public MulticardOptionsActivity_ViewBinding(final MulticardOptionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.fareFull is absent and uses the quoted text in its
        // error. The cast that follows throws ClassCastException if the view is not a
        // CompoundButton.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fareFull, "method 'onFareCheck'");
        fareCheckFirst = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 0));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fareHalve, "method 'onFareCheck'");
        fareCheckSecond = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 1));
        // Check codes follow the binding order: fareFull 0, fareHalve 1, passOption4 2,
        // passOption5 3, class1 4, class2 5.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.passOption4, "method 'onPeriodCheck'");
        periodCheckFirst = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 2));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.passOption5, "method 'onPeriodCheck'");
        periodCheckSecond = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 3));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.class1, "method 'onClassCheck'");
        classCheckFirst = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 4));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.class2, "method 'onClassCheck'");
        classCheckSecond = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new MulticardOptionsCheckListener(target, 5));
        // Click codes do not follow the binding order: infoButton gets 2, mapButton 3,
        // promocode_delete 4, then promocode 0 and pay 1.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.infoButton, "method 'onInfo'");
        infoView = view;
        view.setOnClickListener(new MulticardOptionsClickListener(target, 2));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.mapButton, "method 'onOpenMap'");
        mapView = view;
        view.setOnClickListener(new MulticardOptionsClickListener(target, 3));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.promocode_delete, "method 'onPromoCodeRemoved'");
        promoRemovedView = view;
        view.setOnClickListener(new MulticardOptionsClickListener(target, 4));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.promocode, "method 'onPromoCode'");
        promoCodeView = view;
        view.setOnClickListener(new MulticardOptionsClickListener(target, 0));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pay, "method 'onContinue'");
        continueView = view;
        view.setOnClickListener(new MulticardOptionsClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // Guards against a second unbind, which would otherwise dereference view fields that are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so if a listener removal below threw, a later unbind would
        // still stop at the guard. Each check view is cast back to CompoundButton so that its
        // checked-change listener is the one removed.
        target = null;
        ((CompoundButton) fareCheckFirst).setOnCheckedChangeListener(null);
        fareCheckFirst = null;
        ((CompoundButton) fareCheckSecond).setOnCheckedChangeListener(null);
        fareCheckSecond = null;
        ((CompoundButton) periodCheckFirst).setOnCheckedChangeListener(null);
        periodCheckFirst = null;
        ((CompoundButton) periodCheckSecond).setOnCheckedChangeListener(null);
        periodCheckSecond = null;
        ((CompoundButton) classCheckFirst).setOnCheckedChangeListener(null);
        classCheckFirst = null;
        ((CompoundButton) classCheckSecond).setOnCheckedChangeListener(null);
        classCheckSecond = null;
        // The five plain views carried click listeners, so those are removed with
        // setOnClickListener(null).
        infoView.setOnClickListener(null);
        infoView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        promoRemovedView.setOnClickListener(null);
        promoRemovedView = null;
        promoCodeView.setOnClickListener(null);
        promoCodeView = null;
        continueView.setOnClickListener(null);
        continueView = null;

    }
}
