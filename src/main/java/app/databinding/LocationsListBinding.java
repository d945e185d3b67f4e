/*
 * Abstract binding that stores a RecyclerView and a TextView and declares setLocations, through
 * which subclasses receive a LocationHistoryViewModel to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel;

public abstract class LocationsListBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public final RecyclerView locationsList;
    public final TextView emptyText;
    public LocationHistoryViewModel locations;

    static {
        INITIAL_VALUE = 0;
    }

    public LocationsListBinding(View view2, TextView textView, final androidx.databinding.DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // The binding component comes third in this constructor but first in the super call, which
        // also reserves one observable slot.
        super(bindingComponent, view2, 1);
        this.emptyText = textView;
        this.locationsList = recyclerView;
    }

    public abstract void setLocations(LocationHistoryViewModel locations);
}
