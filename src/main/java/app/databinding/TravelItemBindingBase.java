/*
 * Holds one travel row's views as final fields passed in by a subclass's constructor, plus a
 * public viewModel field typed only as AndroidViewModel; no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

/**
 * One travel row: its container, the lines container, title, date, receipt button and type title.
 */
public abstract class TravelItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    /**
     * linesContainer, leistungButton and typeTitleText are stored as plain View although the
     * constructor takes a LinearLayout, an AppCompatImageView and a TextView. Callers must cast to
     * use those types' own methods.
     */
    public final View linesContainer;
    public final TextView titleText;
    public final TextView dateText;
    public final View leistungButton;
    public final View typeTitleText;
    public AndroidViewModel viewModel;

    public TravelItemBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            LinearLayout linesContainer, TextView titleText, TextView dateText, AppCompatImageView leistungButton,
            TextView typeTitleText) {
        // 0 local fields, so nothing this row shows is observed through this base.
        super(bindingComponent, root, 0);
        this.container = container;
        this.linesContainer = linesContainer;
        this.titleText = titleText;
        this.dateText = dateText;
        this.leistungButton = leistungButton;
        this.typeTitleText = typeTitleText;
    }
}
