/*
 * Wires the report submenu fragment's view to CicoClickListener variant 3, matching its goToReport
 * description, and removes the listener in unbind. The fragment itself is the listener's target,
 * unlike the activity-based bindings that use variants 0 to 2.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class ReportCicoSubmenuFragment_ViewBinding implements Unbinder {
    public ReportCicoSubmenuFragment target;
    public View goToReportView;

    public ReportCicoSubmenuFragment_ViewBinding(ReportCicoSubmenuFragment reportCicoSubmenuFragment, View view) {
        this.target = reportCicoSubmenuFragment;
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131362474, "method 'goToReport'");
        this.goToReportView = findRequiredView;
        findRequiredView.setOnClickListener(new CicoClickListener(reportCicoSubmenuFragment, 3));
    }

    @Override
    public final void unbind() {
        // A second unbind throws, because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.goToReportView.setOnClickListener(null);
        this.goToReportView = null;
    }
}
