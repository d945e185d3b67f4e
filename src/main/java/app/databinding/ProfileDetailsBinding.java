package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel;

/**
 * Base for a receipt view. The 0 passed to super matches ProfileTextBinding observing nothing, as
 * its m() always returns false.
 */
public abstract class ProfileDetailsBinding extends q_2 {
    public static final int DEFAULT_FLAG;
    public final LinearLayout contentLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public TravelReceiptViewModel viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public ProfileDetailsBinding(e_2 e, View view, TextView textView, TextView textView2, LinearLayout linearLayout) {
        super(0, view, e);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.contentLayout = linearLayout;
    }

    public abstract void setViewModel(TravelReceiptViewModel travelReceiptViewModel);
}
