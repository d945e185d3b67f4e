/*
 * Wraps one departure row: it inflates DepartureRowBinding and hosts its root as the only child of
 * this FrameLayout.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class DepartureItemView extends FrameLayout {
    public final DepartureRowBinding binding;

    public DepartureItemView(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView lets the child get explicit
        // layout params: full width and content height.
        DepartureRowBinding departureItemBaseBinding = DepartureRowBinding.inflate(inflater, this, false);
        this.binding = departureItemBaseBinding;
        addView(departureItemBaseBinding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
