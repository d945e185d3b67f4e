package ch.mnc.zvv.oneapp.business.departureboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.p0_2;

public final class DepartureItemView extends FrameLayout {
    public final p0_2 binding;

    public DepartureItemView(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = s4.d_2.t0(this);
        int initToken = p0_2.V;
        // Inflated without attaching to the parent, then added by hand below.
        p0_2 departureItemBaseBinding = (p0_2) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558785, this, false);
        this.binding = departureItemBaseBinding;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(departureItemBaseBinding.d, new FrameLayout.LayoutParams(-1, -2));
    }
}
