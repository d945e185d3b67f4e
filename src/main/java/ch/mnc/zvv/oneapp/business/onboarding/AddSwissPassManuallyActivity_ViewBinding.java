/*
 * Attaches the continue button's click handler to an AddSwissPassManuallyActivity and detaches it
 * again on unbind, which may be called only once after construction.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class AddSwissPassManuallyActivity_ViewBinding implements Unbinder {
    public AddSwissPassManuallyActivity target;
    public View continueView;

    public AddSwissPassManuallyActivity_ViewBinding(AddSwissPassManuallyActivity addSwissPassManuallyActivity, View view) {
        this.target = addSwissPassManuallyActivity;
        // findRequiredView throws if no view has this ID; the text only names the method in that
        // error.
        View found = Utils.findRequiredView(view, 2131362225, "method 'onClickContinue'");
        this.continueView = found;
        found.setOnClickListener(new CicoClickListener(addSwissPassManuallyActivity, 8));
    }

    @Override
    public final void unbind() {
        // Clearing target first is what makes a second unbind throw below.
        if (this.target != null) {
            this.target = null;
            this.continueView.setOnClickListener(null);
            this.continueView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
