/*
 * Holds a row's title, divider and indicator views for three layouts that type those views
 * differently, and each constructor fills the same three fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.UserViewModel;

public abstract class ItemRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed as View so that the LinearLayout, TextView or other View that each constructor
     * receives fits the same field.
     */
    public final View divider;
    public final View indicator;
    public final TextView titleText;
    public UserViewModel mViewModel;

    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout divider, LinearLayout indicator, TextView titleText) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.indicator = indicator;
        this.titleText = titleText;

    }

    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, TextView divider, AppCompatImageView indicator) {
        // Only this constructor reserves an observable field slot, and the other two reserve none.
        // So only a binding built through it can register an observable under id 0.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.divider = divider;
        this.indicator = indicator;

    }

    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, TextView divider, View indicator) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.divider = divider;
        this.indicator = indicator;

    }
}
