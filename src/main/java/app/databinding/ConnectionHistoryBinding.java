/*
 * Declares the binding type for a connection history layout: it holds a recycler view, an
 * empty-state text view and the current ConnectionsViewModel, and leaves the binding logic to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel;

public abstract class ConnectionHistoryBinding extends ViewDataBinding {

    public ConnectionHistoryBinding(View root_, TextView emptyView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // The last argument reserves one observable slot for the subclass; note the unusual
        // parameter order callers must follow.
        super(bindingComponent, root_, 1);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setConnectionItem(ConnectionsViewModel connectionItem);

    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public ConnectionsViewModel connectionItem;
}
