/*
 * Abstract binding holding one title text view and a public MulticardNetItem model field; it
 * reserves no observable slots and declares no setter for the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.MulticardNetItem;

public abstract class MultiCardBinding  extends ViewDataBinding {
    public MulticardNetItem model;
    public final TextView titleText;

    public MultiCardBinding(DataBindingComponent bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
}
