package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.multicards.MulticardNetItem;

/**
 * Holds only the title text and the MulticardNetItem model. The base constructor gets 0.
 */
public abstract class MultiCardBinding  extends q_2 {
    public MulticardNetItem model;
    public final TextView titleText;

    public MultiCardBinding(e_2 bindingComponent, View root, TextView titleText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
    }
}
