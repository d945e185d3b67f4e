/*
 * Wires TrafficTransportLinesSubscriptionFragment to its layout: the constructor requires
 * btnConfirmSubscriptionDelete and gives it a CicoClickListener holding the fragment and 21, and
 * unbind removes the listener and nulls both fields.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class TrafficTransportLinesSubscriptionFragment_ViewBinding implements Unbinder {
    public TrafficTransportLinesSubscriptionFragment target;
    public View confirmDeleteButton;

    public TrafficTransportLinesSubscriptionFragment_ViewBinding(final TrafficTransportLinesSubscriptionFragment trafficTransportLinesSubscriptionFragment, View view) {
        this.target = trafficTransportLinesSubscriptionFragment;
        // Throws when the layout lacks this view, instead of leaving the field null.
        View button = butterknife.internal.Utils.findRequiredView(view, R.id.btnConfirmSubscriptionDelete, "method 'deleteSubscriptions'");
        this.confirmDeleteButton = button;
        button.setOnClickListener(new CicoClickListener(trafficTransportLinesSubscriptionFragment, 21));
    }

    @Override
    public final void unbind() {
        // A second unbind fails here because target was already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.confirmDeleteButton.setOnClickListener(null);
        this.confirmDeleteButton = null;
    }
}
