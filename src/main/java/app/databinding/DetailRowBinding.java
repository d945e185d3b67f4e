/*
 * Abstract binding that exposes the label, value, icon, divider and trailing views of a detail row
 * plus a view model slot, with two constructors for two row arrangements; no observable slot is
 * reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding extends ViewDataBinding {
    public final View dividerView;
    public final View iconView;
    public final TextView labelView;
    public final View trailingView;

    public final TextView valueView;
    public androidx.lifecycle.AndroidViewModel viewModel;

    /**
     * Here the icon and trailing views are TextViews, while the other constructor passes an image
     * view and a ConstraintLayout, so iconView and trailingView are typed View to hold either.
     */
    public DetailRowBinding(DataBindingComponent mapComp, View view, TextView label, TextView value, View divider, TextView icon, TextView chevron) {
        super(mapComp, view, 0);
        this.labelView = label;
        this.valueView = value;
        this.dividerView = divider;
        this.iconView = icon;
        this.trailingView = chevron;
    }

    public DetailRowBinding(DataBindingComponent mapComp, View view, TextView label, AppCompatImageView icon, TextView value, View divider, ConstraintLayout trailing) {
        super(mapComp, view, 0);
        this.labelView = label;
        this.iconView = icon;
        this.valueView = value;
        this.dividerView = divider;
        this.trailingView = trailing;
    }
}
