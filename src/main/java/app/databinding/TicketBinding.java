/*
 * Abstract base for a ticket layout binding: it keeps twelve view references handed in by a
 * subclass and declares setTicket for binding a PassengerEntry. It does no binding work itself, so
 * a concrete subclass must supply executeBindings and the other binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry;

public abstract class TicketBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final View divider;
    public final TextView title;
    public final LinearLayout infoRow;
    public final AppCompatImageView icon;
    public final TextView subtitle;
    public final LinearLayout contentPanel;

    public final LinearLayout actionPanel;

    public final LinearLayout footerPanel;

    public final View separator;

    public final ConstraintLayout bodyLayout;

    public final LinearLayout bottomBar;


    /**
     * Nothing in this class writes it; subclasses are left to set it.
     */
    public PassengerEntry mTicket;

    public TicketBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, View divider, TextView title, LinearLayout infoRow, AppCompatImageView icon, TextView subtitle, LinearLayout contentPanel, LinearLayout actionPanel, LinearLayout footerPanel, View separator, ConstraintLayout bodyLayout, LinearLayout bottomBar) {
        // Reserves two local field slots for observables that a concrete subclass registers.
        super(bindingComponent, root, 2);
        this.container = container;
        this.divider = divider;
        this.title = title;
        this.infoRow = infoRow;
        this.icon = icon;
        this.subtitle = subtitle;
        this.contentPanel = contentPanel;
        this.actionPanel = actionPanel;
        this.footerPanel = footerPanel;
        this.separator = separator;
        this.bodyLayout = bodyLayout;
        this.bottomBar = bottomBar;
    }

    /**
     * Declared here so callers can bind an entry without knowing the concrete subclass.
     */
    public abstract void setTicket(PassengerEntry Ticket);
    /**
     * A static final that the static block below assigns 0, once at class load.
     */
    public static final int DEFAULT_TAG;

    static {
        DEFAULT_TAG = 0;
    }
}
