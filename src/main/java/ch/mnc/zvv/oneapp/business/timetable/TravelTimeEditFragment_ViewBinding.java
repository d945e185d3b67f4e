/*
 * Binds the required continue and cancel views of a TravelTimeEditFragment layout to
 * TravelTimeEditClickListener with codes 0 and 1, and detaches both on unbind. target serves as
 * the bound flag, so a second unbind throws.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;

public final class TravelTimeEditFragment_ViewBinding implements Unbinder {
    public TravelTimeEditFragment target;
    public View continueButton;
    public View cancelButton;

    public TravelTimeEditFragment_ViewBinding(final TravelTimeEditFragment target, View source) {
        this.target = target;

        // Code 0 is the only one that reaches onContinue, and any other code cancels, so these
        // values must stay paired with their views.
        View continueButton = butterknife.internal.Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
        this.continueButton = continueButton;
        continueButton.setOnClickListener(new TravelTimeEditClickListener(target, 0));

        View cancelButton = butterknife.internal.Utils.findRequiredView(source, 2131362048, "method 'onCancel'");
        this.cancelButton = cancelButton;
        cancelButton.setOnClickListener(new TravelTimeEditClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Listeners are removed before the references are dropped, so the views stop reaching the
        // fragment.
        continueButton.setOnClickListener(null);
        continueButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
