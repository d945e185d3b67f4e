package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

/**
 * Abstract holder for an icon row's views. The constructor only stores the views, and binding
 * mItem is left to subclasses through setItem.
 */
public abstract class IconRowBinding extends q_2 {
    public static final int defaultIndex = 0;

    public final AppCompatImageView Icon;
    public final ConstraintLayout row;
    public final TextView title;
    public ch.mnc.zvv.oneapp.business.common.TripNotesViewModel mItem;

    public IconRowBinding(e_2 component, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TextView textView) {
        super(4, view, component);
        this.Icon = appCompatImageView;
        this.row = constraintLayout;
        this.title = textView;
    }

    public abstract void setItem(ch.mnc.zvv.oneapp.business.common.TripNotesViewModel TripNotesViewModel);
}
