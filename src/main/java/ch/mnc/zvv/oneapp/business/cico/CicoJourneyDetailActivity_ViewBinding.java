/*
 * Wires the journey detail screen's options view to a CicoClickListener when constructed and
 * releases it in unbind. findRequiredView fails if the view is missing, and a second unbind throws
 * IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class CicoJourneyDetailActivity_ViewBinding implements Unbinder {
    public CicoJourneyDetailActivity target;
    public View optionsView;

    public CicoJourneyDetailActivity_ViewBinding(CicoJourneyDetailActivity cicoJourneyDetailActivity, View view) {
        this.target = cicoJourneyDetailActivity;
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131362821, "method 'onOptions'");
        this.optionsView = findRequiredView;
        // Variant 0 is this binding's selector for CicoClickListener. The report, phone
        // registration and report submenu bindings use 1, 2 and 3.
        findRequiredView.setOnClickListener(new CicoClickListener(cicoJourneyDetailActivity, 0));
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.optionsView.setOnClickListener(null);
        this.optionsView = null;
    }
}
