/*
 * Holds the views of a ticket order card, among them buttons, two switches, text views, list
 * containers and divider views, plus the TicketOrderViewModel they show. A concrete subclass
 * implements setTicket and performs every view update. getTicket returns what that subclass stored
 * in mTicket. This class itself reads and writes no view; it only keeps references to them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TicketDetailBinding4 extends ViewDataBinding {
    public static final int defaultIndex = 0;

    public final Button action;
    public final TextView badgeText;
    public final MaterialCardView card;
    public final TextView confirm;
    public final TextView detailInfo;
    public final ConstraintLayout detailWrapper;
    public final SwitchCompat dividerSwitch;
    public final View extraDivider;
    public final LinearLayout extras;
    public final TextView fee;
    public final LinearLayout passengers;
    public final TextView price;
    public final TextView quantity;
    public final SwitchCompat secondSwitch;
    public final View separator;
    public final Button status;
    public final TextView subtitle;
    public final TextView summary;
    public final Button cancelOrder;
    public final TextView title;
    public final TextView total;
    public ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel mTicket;

    public TicketDetailBinding4(DataBindingComponent component, View view, TextView textView, View view2, Button confirmButton, ConstraintLayout constraintLayout, SwitchCompat switchBtn, Button cancelOrderButton, LinearLayout passengersList, View separatorView, TextView titleText, TextView quantityText, TextView subtitleText, TextView priceText, SwitchCompat secondSwitch, LinearLayout extrasList, TextView orderTotal, TextView orderFee, MaterialCardView cardView, TextView orderBadge, Button orderActionButton, TextView statusText, TextView subtitleText2) {
        // Reserves eighteen observable-field slots for the subclass's updateRegistration calls.
        super(component, view, 18);
        // Each field takes the argument at its position, not the one its parameter name suggests:
        // quantity receives titleText, price receives quantityText and total receives
        // subtitleText. Callers must pass views in this positional order.
        this.title = textView;
        this.extraDivider = view2;
        this.action = confirmButton;
        this.detailWrapper = constraintLayout;
        this.dividerSwitch = switchBtn;
        this.cancelOrder = cancelOrderButton;
        this.passengers = passengersList;
        this.separator = separatorView;
        this.quantity = titleText;
        this.price = quantityText;
        this.total = subtitleText;
        this.fee = priceText;
        this.secondSwitch = secondSwitch;
        this.extras = extrasList;
        this.detailInfo = orderTotal;
        this.badgeText = orderFee;
        this.card = cardView;
        this.confirm = orderBadge;
        this.status = orderActionButton;
        this.subtitle = statusText;
        this.summary = subtitleText2;
    }

    /**
     * getTicket only returns a value once an implementation of this method assigns mTicket.
     */
    public abstract void setTicket(ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel TicketOrderViewModel);

    public ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel getTicket() {
        return mTicket;
    }
}
