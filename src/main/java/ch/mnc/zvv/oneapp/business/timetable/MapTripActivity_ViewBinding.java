/*
 * Binds the required exit view of a MapTripActivity layout to a CicoClickListener with code 16 and
 * detaches it on unbind. The target field doubles as the bound flag, so a second unbind throws.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class MapTripActivity_ViewBinding implements Unbinder {
    public MapTripActivity target;
    public View exitButton;

    public MapTripActivity_ViewBinding(MapTripActivity target, View source) {
        this.target = target;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description feeds its error message.
        View exitButton = butterknife.internal.Utils.findRequiredView(source, 2131362395, "method 'onClickExit'");
        this.exitButton = exitButton;
        exitButton.setOnClickListener(new CicoClickListener(target, 16));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // The listener is removed before the reference is dropped, so the view stops calling
            // into the activity.
            exitButton.setOnClickListener(null);
            exitButton = null;
        }
    }
}
