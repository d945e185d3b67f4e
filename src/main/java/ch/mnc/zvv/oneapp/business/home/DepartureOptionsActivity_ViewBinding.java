/*
 * Butter Knife binding for DepartureOptionsActivity; it wires the confirm button's click to the
 * activity and clears that wiring in unbind.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class DepartureOptionsActivity_ViewBinding implements Unbinder {
    public DepartureOptionsActivity target;
    public View confirmButton;

    public DepartureOptionsActivity_ViewBinding(DepartureOptionsActivity departureOptionsActivity, View view) {
        this.target = departureOptionsActivity;
        View b10 = butterknife.internal.Utils.findRequiredView(view, R.id.confirmButton, "method 'onConfirm'");
        this.confirmButton = b10;
        // The click goes through a CicoClickListener created with kind 6, which picks the handler
        // that runs.
        b10.setOnClickListener(new CicoClickListener(departureOptionsActivity, 6));
    }

    @Override
    public final void unbind() {
        // target turns null after the first unbind, so a second call throws instead of running
        // again.
        if (this.target != null) {
            this.target = null;
            this.confirmButton.setOnClickListener(null);
            this.confirmButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
