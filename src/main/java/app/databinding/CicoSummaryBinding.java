/*
 * Declares the view fields and the model variable for the summary layout's bindings, leaving the
 * binding logic to subclasses. The constructor only stores the nine views it receives. setSummary
 * is the method through which a caller hands in the CicoJourneyViewModel3 that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel3;

public abstract class CicoSummaryBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public final TextView arrivalText;
    public final TextView departureText;
    public final FrameLayout contentFrame;
    public final TextView durationText;
    public final TextView fareText;
    public final LinearLayout legsContainer;
    public final TextView priceText;
    public final ConstraintLayout summaryContainer;
    public final TextView timeText;
    public CicoJourneyViewModel3 summary;

    static {
        INITIAL_VALUE = 0;
    }

    public CicoSummaryBinding(final androidx.databinding.DataBindingComponent bindingComponent, View view2, TextView textView, TextView textView5, TextView textView3, LinearLayout linearLayout, TextView textView2, TextView textView4, TextView textView6, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        // The 1 reserves a single observable slot for subclass registrations; the root view goes
        // to the base class and is not stored here.
        super(bindingComponent, view2, 1);
        this.departureText = textView;
        this.arrivalText = textView5;
        this.durationText = textView3;
        this.legsContainer = linearLayout;
        this.timeText = textView2;
        this.priceText = textView4;
        this.fareText = textView6;
        this.summaryContainer = constraintLayout;
        this.contentFrame = frameLayout;
    }

    public abstract void setSummary(CicoJourneyViewModel3 summary);
}
