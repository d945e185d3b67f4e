/*
 * Binds the required remove view of a SavedTripSubmenuFragment layout to a CicoClickListener with
 * code 17, and detaches it on unbind. Once target is null, further unbind calls throw
 * IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class SavedTripSubmenuFragment_ViewBinding implements Unbinder {
    public SavedTripSubmenuFragment target;
    public View removeButton;

    public SavedTripSubmenuFragment_ViewBinding(SavedTripSubmenuFragment target, View source) {
        this.target = target;

        // findRequiredView fails rather than returning null when the id is missing.
        View removeButton = butterknife.internal.Utils.findRequiredView(source, 2131362997, "method 'onRemove'");
        this.removeButton = removeButton;
        removeButton.setOnClickListener(new CicoClickListener(target, 17));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Detaching first stops the listener from holding the fragment after unbind.
        removeButton.setOnClickListener(null);
        removeButton = null;
    }
}
