/*
 * Wires the report screen's send view to CicoClickListener variant 1 when constructed, and removes
 * that listener in unbind. findRequiredView fails if the view is missing, and calling unbind a
 * second time throws IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class CicoReportActivity_ViewBinding implements Unbinder {
    public CicoReportActivity target;
    public View sendView;

    public CicoReportActivity_ViewBinding(CicoReportActivity cicoReportActivity, View view) {
        this.target = cicoReportActivity;
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131363090, "method 'onSend'");
        this.sendView = findRequiredView;
        findRequiredView.setOnClickListener(new CicoClickListener(cicoReportActivity, 1));
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
    }
}
