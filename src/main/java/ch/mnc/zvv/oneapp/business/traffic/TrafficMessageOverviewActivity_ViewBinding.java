/*
 * Binds TrafficMessageOverviewActivity to its layout in Butter Knife style: the constructor looks
 * up btnTrafficSelection and routes its clicks to a CicoClickListener built with the activity and
 * 20, and unbind clears that listener and both references.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class TrafficMessageOverviewActivity_ViewBinding implements Unbinder {
    public TrafficMessageOverviewActivity target;
    public View selectionButton;

    public TrafficMessageOverviewActivity_ViewBinding(final TrafficMessageOverviewActivity trafficMessageOverviewActivity, View view) {
        this.target = trafficMessageOverviewActivity;
        // findRequiredView throws when the view is absent, naming the method string in its
        // message.
        View button = butterknife.internal.Utils.findRequiredView(view, R.id.btnTrafficSelection, "method 'goToSubscribedLines'");
        this.selectionButton = button;
        button.setOnClickListener(new CicoClickListener(trafficMessageOverviewActivity, 20));
    }

    @Override
    public final void unbind() {
        TrafficMessageOverviewActivity trafficMessageOverviewActivity = this.target;
        // Unbinding twice throws here.
        if (trafficMessageOverviewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.selectionButton.setOnClickListener(null);
        this.selectionButton = null;
    }
}
