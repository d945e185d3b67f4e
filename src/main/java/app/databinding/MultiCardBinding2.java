/*
 * Declares the binding type for a multicard list layout: it keeps a title view, a LinearLayout
 * container and the current MulticardListViewModel, and leaves the binding logic to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.MulticardListViewModel;

public abstract class MultiCardBinding2 extends ViewDataBinding {

    public final TextView titleView;
    public final LinearLayout cardContainer;
    public MulticardListViewModel multiCardItem;


    public MultiCardBinding2(DataBindingComponent bindingComponent, View root_, TextView titleView, LinearLayout cardContainer) {
        // No observable slots are reserved, since the last argument is 0.
        super(bindingComponent, root_, 0);
        this.titleView = titleView;
        this.cardContainer = cardContainer;
    }

    public abstract void setMultiCardItem(MulticardListViewModel multiCardItem);

}
