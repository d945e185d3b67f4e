/*
 * Abstract data binding for a view with a title, a subtitle and a progress bar, holding one
 * exchange abo model that concrete subclasses apply to those views through setAbo.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.abos.ExchangeAboViewModel;

public abstract class AboDetailBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public ExchangeAboViewModel abo;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;

    public AboDetailBinding2(final DataBindingComponent bindingComponent, final View view, final ProgressBar progressBar, final TextView titleView, final TextView subtitleView) {
        // The 3 passed to ViewDataBinding is the number of observable local fields a subclass may
        // register.
        super(bindingComponent, view, 3);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setAbo(final ExchangeAboViewModel abo);
}
