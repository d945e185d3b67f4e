/*
 * Binds the send button of an InteractionCenterFeedbackActivity to a CicoClickListener created
 * with index 9 and clears that listener on unbind, which may run only once.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class InteractionCenterFeedbackActivity_ViewBinding implements Unbinder {
    public InteractionCenterFeedbackActivity target;
    public View sendView;

    public InteractionCenterFeedbackActivity_ViewBinding(InteractionCenterFeedbackActivity interactionCenterFeedbackActivity, View view) {
        this.target = interactionCenterFeedbackActivity;
        // Throws if the layout has no view with this ID; the method text appears only in that
        // error.
        View found = Utils.findRequiredView(view, 2131363090, "method 'onSend'");
        this.sendView = found;
        found.setOnClickListener(new CicoClickListener(interactionCenterFeedbackActivity, 9));
    }

    @Override
    public final void unbind() {
        // A null target means unbind already ran, so the call throws instead.
        if (this.target != null) {
            this.target = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
