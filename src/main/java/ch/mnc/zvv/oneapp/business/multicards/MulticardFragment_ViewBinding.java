/*
 * Wires the edit and devaluate buttons in the source view to MulticardFragment through
 * MulticardFragmentClickListener codes 0 and 1. unbind detaches both listeners and drops every
 * reference, and it may run only once per binding.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public final class MulticardFragment_ViewBinding implements Unbinder {
    public MulticardFragment target;
    public View devaluateView;
    public View travellerEditView;

    public MulticardFragment_ViewBinding(final MulticardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, so construction fails instead
        // of leaving a null field.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.mcButtonEdit, "method 'onTravellerEdit'");
        travellerEditView = view;
        view.setOnClickListener(new MulticardFragmentClickListener(target, 0));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.mcButtonDevaluate, "method 'onDevaluate'");
        devaluateView = view;
        view.setOnClickListener(new MulticardFragmentClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // A second unbind throws here, before it can touch the view fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        travellerEditView.setOnClickListener(null);
        travellerEditView = null;
        devaluateView.setOnClickListener(null);
        devaluateView = null;

    }
}
