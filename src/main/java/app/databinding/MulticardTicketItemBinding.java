package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.MulticardTicketViewModel;

/**
 * Base for the multicard ticket item layout (multicard_ticket_item): the number, the status text
 * and the valid-ticket icon, bound to a MulticardTicketViewModel. MulticardItemBinding observes the
 * validity in slot 0.
 */
public abstract class MulticardTicketItemBinding extends ViewDataBinding {
    public final TextView mboundView3;
    public final TextView mboundView1;
    public final AppCompatImageView mBoundView0;
    public MulticardTicketViewModel viewModel;

    public MulticardTicketItemBinding(DataBindingComponent bindingComponent, View root, TextView mboundView3,
            TextView mboundView1, AppCompatImageView mBoundView0) {
        super(bindingComponent, root, 1);
        this.mboundView3 = mboundView3;
        this.mboundView1 = mboundView1;
        this.mBoundView0 = mBoundView0;
    }
}
