/*
 * Holds an icon, its row container and a title text view for one TripNotesViewModel row. The
 * concrete subclass implements setItem and fills mItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    public final AppCompatImageView Icon;
    public final ConstraintLayout row;
    public final TextView title;
    public ch.mnc.zvv.oneapp.business.common.TripNotesViewModel mItem;

    public IconRowBinding(DataBindingComponent component, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TextView textView) {
        // Reserves four observable-field slots for registrations made by the subclass.
        super(component, view, 4);
        this.Icon = appCompatImageView;
        this.row = constraintLayout;
        this.title = textView;
    }

    public abstract void setItem(ch.mnc.zvv.oneapp.business.common.TripNotesViewModel TripNotesViewModel);
}
