/*
 * Binds the required confirm view of a TimetableOptionsActivity layout to a CicoClickListener with
 * code 18, and detaches it on unbind. A second unbind throws, because target is already null.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class TimetableOptionsActivity_ViewBinding implements Unbinder {
    public TimetableOptionsActivity target;
    public View confirmButton;

    public TimetableOptionsActivity_ViewBinding(TimetableOptionsActivity target, View source) {
        this.target = target;

        // findRequiredView fails instead of returning null when the id is missing.
        View confirmButton = butterknife.internal.Utils.findRequiredView(source, 2131362819, "method 'onConfirm'");
        this.confirmButton = confirmButton;
        confirmButton.setOnClickListener(new CicoClickListener(target, 18));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // The listener is removed first, so the view no longer reaches the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
