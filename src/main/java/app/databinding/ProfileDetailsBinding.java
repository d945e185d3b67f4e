/*
 * Abstract binding that holds a title, a subtitle and a content LinearLayout with a
 * TravelReceiptViewModel slot, filled in by a subclass such as ProfileTextBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final LinearLayout contentLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public TravelReceiptViewModel viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public ProfileDetailsBinding(DataBindingComponent e, View view, TextView textView, TextView textView2, LinearLayout linearLayout) {
        // Zero observable slots, matching ProfileTextBinding, which reads the model as plain
        // fields and never receives field changes.
        super(e, view, 0);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.contentLayout = linearLayout;
    }

    public abstract void setViewModel(TravelReceiptViewModel travelReceiptViewModel);
}
