/*
 * Abstract data binding for a traffic status view with an icon and a container layout, holding one
 * traffic messages model that subclasses apply through setTrafficState.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel;

public abstract class TrafficStatusBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final ConstraintLayout container;
    public final AppCompatImageView iconView;
    public TrafficMessagesViewModel trafficState;

    public TrafficStatusBinding2(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView iconView, final ConstraintLayout container) {
        // The 2 is the count of observable local fields that subclasses may register.
        super(bindingComponent, view, 2);
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setTrafficState(final TrafficMessagesViewModel trafficState);
}
