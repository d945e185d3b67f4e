package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel;

/**
 * Abstract holder for the icon and container of the traffic status layout. trafficState is not set
 * by the constructor and stays null until assigned.
 */
public abstract class TrafficStatusBinding2 extends q_2 {
    public static final int DEFAULT_ID = 0;
    public final ConstraintLayout container;
    public final AppCompatImageView iconView;
    public TrafficMessagesViewModel trafficState;

    public TrafficStatusBinding2(final e_2 bindingComponent, final View view, final AppCompatImageView iconView, final ConstraintLayout container) {
        super(2, view, bindingComponent);
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setTrafficState(final TrafficMessagesViewModel trafficState);
}
