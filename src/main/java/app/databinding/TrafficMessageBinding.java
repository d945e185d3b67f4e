/*
 * Base binding for a traffic message detail screen, holding three text views and the
 * TrafficMessageDetailViewModel variable; inflate creates it from the
 * traffic_message_detail_activity layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel;

public abstract class TrafficMessageBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final TextView bodyText;
    public final TextView headerText;
    public final TextView footerText;

    public TrafficMessageDetailViewModel message;

    public TrafficMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView bodyText, TextView headerText, TextView footerText) {
        super(bindingComponent, root, 0);
        this.bodyText = bodyText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    public abstract void setMessage(TrafficMessageDetailViewModel value);

    public static TrafficMessageBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, no attaching and no binding component, so the caller must
        // attach the returned root to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.traffic_message_detail_activity, null, false, null);
    }
}
