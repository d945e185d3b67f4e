package ch.mnc.zvv.oneapp.business.departureboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class DepartureItemView extends FrameLayout {
    public final DepartureRowBinding binding;

    public DepartureItemView(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching to the parent, then added by hand below.
        DepartureRowBinding departureItemBaseBinding = DepartureRowBinding.inflate(inflater, this, false);
        this.binding = departureItemBaseBinding;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(departureItemBaseBinding.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }
}
