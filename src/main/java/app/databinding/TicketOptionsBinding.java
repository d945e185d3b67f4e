/*
 * Declares the binding type for a ticket options layout holding a title, two checkboxes, five
 * further text views and the current NovaOfferSummaryViewModel; a subclass supplies the binding
 * logic. All view fields are final and set once in the constructor, while viewModel stays null
 * until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.NovaOfferSummaryViewModel;

public abstract class TicketOptionsBinding extends ViewDataBinding {

    public final TextView titleView;
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final TextView valueView;
    public final TextView amountView;
    public final TextView priceView;
    public final TextView hintView;
    public final TextView detailView;
    public NovaOfferSummaryViewModel viewModel;


    public TicketOptionsBinding(DataBindingComponent bindingComponent, View root_, TextView titleView, AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, TextView valueView, TextView amountView, TextView priceView, TextView hintView, TextView detailView) {
        // Two observable slots are reserved, so a subclass may observe up to two fields at once.
        super(bindingComponent, root_, 2);
        this.titleView = titleView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.valueView = valueView;
        this.amountView = amountView;
        this.priceView = priceView;
        this.hintView = hintView;
        this.detailView = detailView;
    }

}
