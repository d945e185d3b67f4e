/*
 * Dispatches a debounced click to one of five InteractionCenterActivity handlers chosen by the
 * index set at construction; the clicked view itself is not examined.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InteractionCenterClickListener extends DebouncingOnClickListener {
    public final InteractionCenterActivity activity;
    /**
     * Fixed per view by InteractionCenterActivity_ViewBinding.
     */
    public final int index;

    public InteractionCenterClickListener(InteractionCenterActivity interactionCenterActivity, int i) {
        this.index = i;
        this.activity = interactionCenterActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.onClickIntroductoryPhone();
                break;
            case 1:
                this.activity.onClickIntroductoryEmail();
                break;
            case 2:
                this.activity.onClickIntroductoryLiveChat();
                break;
            case 3:
                this.activity.onClickLiveChatToken();
                break;
            // Index 4, used for the feedback view, and every other unmatched value call
            // onClickFeedback.
            default:
                this.activity.onClickFeedback();
                break;
        }
    }
}
