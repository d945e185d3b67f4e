/*
 * Wires five views of an InteractionCenterActivity to InteractionCenterClickListener instances and
 * removes those listeners on unbind. Each index must match the listener case that calls the
 * intended handler: 0 phone, 1 email, 2 live chat, 3 live chat token and 4 feedback, which the
 * listener reaches through its default branch. unbind may run only once after construction.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class InteractionCenterActivity_ViewBinding implements Unbinder {
    public InteractionCenterActivity target;
    public View phoneView;
    public View emailView;
    public View liveChatView;
    public View liveChatTokenView;
    public View feedbackView;

    public InteractionCenterActivity_ViewBinding(InteractionCenterActivity interactionCenterActivity, View view) {
        this.target = interactionCenterActivity;
        // Each lookup throws when its ID is missing, so a layout that lacks a later view fails
        // after the earlier views already got listeners.
        View phone = Utils.findRequiredView(view, 2131362571, "method 'onClickIntroductoryPhone'");
        this.phoneView = phone;
        phone.setOnClickListener(new InteractionCenterClickListener(interactionCenterActivity, 0));
        View email = Utils.findRequiredView(view, 2131362569, "method 'onClickIntroductoryEmail'");
        this.emailView = email;
        email.setOnClickListener(new InteractionCenterClickListener(interactionCenterActivity, 1));
        View liveChat = Utils.findRequiredView(view, 2131362568, "method 'onClickIntroductoryLiveChat'");
        this.liveChatView = liveChat;
        liveChat.setOnClickListener(new InteractionCenterClickListener(interactionCenterActivity, 2));
        View liveChatToken = Utils.findRequiredView(view, 2131362646, "method 'onClickLiveChatToken'");
        this.liveChatTokenView = liveChatToken;
        liveChatToken.setOnClickListener(new InteractionCenterClickListener(interactionCenterActivity, 3));
        View feedback = Utils.findRequiredView(view, 2131362415, "method 'onClickFeedback'");
        this.feedbackView = feedback;
        // Index 4 is caught by the listener's default case, so any index above 3 would also open
        // feedback.
        feedback.setOnClickListener(new InteractionCenterClickListener(interactionCenterActivity, 4));
    }

    @Override
    public final void unbind() {
        // target is nulled first, so a repeated unbind finds it null and throws; every stored view
        // is then detached and released so none keeps a listener that references the activity.
        if (this.target != null) {
            this.target = null;
            this.phoneView.setOnClickListener(null);
            this.phoneView = null;
            this.emailView.setOnClickListener(null);
            this.emailView = null;
            this.liveChatView.setOnClickListener(null);
            this.liveChatView = null;
            this.liveChatTokenView.setOnClickListener(null);
            this.liveChatTokenView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
