/*
 * Abstract binding base for a ticket options screen. It holds twelve views (four radio buttons,
 * two icons, price, help and submit controls, a container and two header texts) and the
 * TicketOptionsViewModel they bind to. TicketOptionsBindingImpl fills these fields through the
 * constructor and implements setViewModel, which stores the model in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel;

public abstract class TicketOptionsBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;
    public final Button submitButton;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final ImageView firstIcon;
    public final RadioButton thirdRadio;
    public final ImageView secondIcon;
    public final TextView priceText;
    public final AppCompatImageView helpIcon;
    public final RadioButton fourthRadio;
    public final LinearLayout optionsContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until setViewModel runs, and getViewModel returns it as is.
     */
    public TicketOptionsViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    public abstract void setViewModel(TicketOptionsViewModel ViewModel);

    public TicketOptionsViewModel getViewModel() {
        return mViewModel;
    }

    public TicketOptionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button submitButton, RadioButton firstRadio, RadioButton secondRadio, ImageView firstIcon, RadioButton thirdRadio, ImageView secondIcon, TextView priceText, AppCompatImageView helpIcon, RadioButton fourthRadio, LinearLayout optionsContainer, TextView titleText, TextView subtitleText) {
        // 4 reserves local field ids 0 to 3, the four observables that TicketOptionsBindingImpl
        // registers.
        super(bindingComponent, root, 4);
        this.submitButton = submitButton;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.firstIcon = firstIcon;
        this.thirdRadio = thirdRadio;
        this.secondIcon = secondIcon;
        this.priceText = priceText;
        this.helpIcon = helpIcon;
        this.fourthRadio = fourthRadio;
        this.optionsContainer = optionsContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }
}
