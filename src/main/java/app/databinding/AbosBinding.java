/*
 * Abstract holder for a layout with five text labels and one text input, plus a field for a refund
 * view model. The constructor only keeps the view references it is handed and asks the base
 * binding for one observable-field slot. Storing the model and scheduling a rebind belong to
 * whichever subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class AbosBinding extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final TextView periodLabel;

    public final TextView priceLabel;

    public final TextView subtitleLabel;

    public final TextView titleLabel;

    public final TextInputEditText searchInput;

    public final TextView statusLabel;

    public ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel viewModel;

    static {
        ZERO = 0;
    }

    public AbosBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView titleLabel, TextView subtitleLabel, TextView priceLabel, TextView periodLabel, TextView statusLabel, TextInputEditText searchInput) {
        // The third argument is the number of observable fields the base binding can track at
        // once. Here there is one slot.
        super(_bindingComponent, _root, 1);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.priceLabel = priceLabel;
        this.periodLabel = periodLabel;
        this.statusLabel = statusLabel;
        this.searchInput = searchInput;
    }

    /**
     * A subclass stores the model here and decides which views it refreshes.
     */
    public abstract void setViewModel(ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel viewModel);
}
