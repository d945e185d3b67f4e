/*
 * Abstract binding for an info row with a title, an icon, primary, secondary and trailing texts,
 * two dividers and a user view model field. Two constructors fill the same seven fields from
 * different parameter orders and view types, and neither registers observables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.business.UserViewModel;

public abstract class InfoRowBinding extends ViewDataBinding {
    /**
     * Public and never assigned in this class; no setter is declared here.
     */
    public UserViewModel viewModel;

    public final TextView titleView;
    public final View leftDivider;
    public final ImageView iconView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View rightDivider;
    public final TextView trailingText;

    /**
     * Takes the trailing text before the right divider, and the right divider as a TextView.
     * Callers must follow this order, since both parameters are TextViews and a swap still
     * compiles.
     */
    public InfoRowBinding(DataBindingComponent bindingComponent, View root, TextView titleView,
                        View leftDivider, ImageView iconView, TextView primaryText,
                        TextView secondaryText, TextView trailingText, TextView rightDivider) {
        super(bindingComponent, root, 0);

        this.titleView = titleView;
        this.leftDivider = leftDivider;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.trailingText = trailingText;
        this.rightDivider = rightDivider;
    }

    /**
     * Takes the left divider first as a LinearLayout and the right divider as an
     * AppCompatImageView, which the View-typed fields accept.
     */
    public InfoRowBinding(DataBindingComponent bindingComponent, View root, LinearLayout leftDivider,
                        TextView titleView, ImageView iconView, TextView primaryText,
                        TextView secondaryText, AppCompatImageView rightDivider, TextView trailingText) {
        super(bindingComponent, root, 0);

        this.leftDivider = leftDivider;
        this.titleView = titleView;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rightDivider = rightDivider;
        this.trailingText = trailingText;
    }
}
