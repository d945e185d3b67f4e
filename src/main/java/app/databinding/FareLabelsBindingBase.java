/*
 * Holds the zone-upgrade layout's introductory text and six fare labels as final fields, handed in
 * by the constructor of a subclass; no observable fields are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/**
 * The zone-upgrade screen: its introductory text and the six fare labels.
 */
public abstract class FareLabelsBindingBase extends ViewDataBinding {
    public final TextView introductoryText;
    public final TextView label12;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;

    public FareLabelsBindingBase(DataBindingComponent bindingComponent, View root, TextView introductoryText,
            TextView label12, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7) {
        // 0 observable local fields, so no change listener is registered through this base.
        super(bindingComponent, root, 0);
        this.introductoryText = introductoryText;
        this.label12 = label12;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    public static FareLabelsBindingBase inflate(LayoutInflater inflater) {
        // inflateInternal builds the binding for activity_ticket_zone_upgrade with no parent and
        // no binding component, and the result is returned as this base type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ticket_zone_upgrade, null, false, null);
    }
}
