/*
 * Binds the required purchase view of a TimetableTripActivity layout to a CicoClickListener with
 * code 19, and detaches it on unbind. target serves as the bound flag: once it is null, unbind
 * throws IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class TimetableTripActivity_ViewBinding implements Unbinder {

    public TimetableTripActivity target;
    public View purchaseButton;

    public TimetableTripActivity_ViewBinding(TimetableTripActivity target, View source) {
        this.target = target;

        // findRequiredView fails instead of returning null when the id is missing; the description
        // goes into that error.
        View purchaseButton = butterknife.internal.Utils.findRequiredView(source, 2131362949,
                "method 'onPurchase'");
        this.purchaseButton = purchaseButton;
        purchaseButton.setOnClickListener(new CicoClickListener(target, 19));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // Detaching before nulling stops the view from calling into a released activity.
            purchaseButton.setOnClickListener(null);
            purchaseButton = null;
        }
    }
}
