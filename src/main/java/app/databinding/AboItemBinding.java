/*
 * Holds the views of one card item (a material card, two text views, two Compose hosts and two
 * linear layouts) together with the AboListViewModel they show. A concrete subclass implements
 * setAbo and does the view updates. getAbo only returns whatever that subclass stored in mAbo.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AboItemBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    public final MaterialCardView card;
    public final ComposeView composeBottom;
    public final ComposeView composeTop;
    public final LinearLayout container;
    public final LinearLayout footer;
    public final TextView subtitleTxt;
    public final TextView titleTxt;
    public ch.mnc.zvv.oneapp.business.abos.AboListViewModel mAbo;

    public AboItemBinding(DataBindingComponent component, View view, MaterialCardView materialCardView, LinearLayout linearLayout, TextView textView, ComposeView composeView, ComposeView composeView2, TextView textView2, LinearLayout linearLayout2) {
        // Reserves six observable-field slots in ViewDataBinding for the subclass's
        // updateRegistration calls. The fields below take the arguments by position.
        super(component, view, 6);
        this.card = materialCardView;
        this.container = linearLayout;
        this.titleTxt = textView;
        this.composeBottom = composeView;
        this.composeTop = composeView2;
        this.subtitleTxt = textView2;
        this.footer = linearLayout2;
    }

    public ch.mnc.zvv.oneapp.business.abos.AboListViewModel getAbo() {
        return mAbo;
    }

    public abstract void setAbo(ch.mnc.zvv.oneapp.business.abos.AboListViewModel abo);
}
