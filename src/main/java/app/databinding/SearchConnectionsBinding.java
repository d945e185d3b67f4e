/*
 * Binds the visibility of the emptyView TextView to one view model. setConnectionItem stores the
 * view model and marks 0x2, a change in its LiveData marks 0x1, and invalidateAll marks 0x4. On
 * rebind, the LiveData from getConnectionListState is registered under local id 0, and its Boolean
 * value decides whether emptyView is shown. The RecyclerView passed to the base class is not
 * touched here. The private constructor maps four view slots, hands slots 1 and 3 to the base
 * class, and starts a full rebind.
 */
package app.databinding;

import com.google.android.material.card.MaterialCardView;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel;

public final class SearchConnectionsBinding extends ConnectionHistoryBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();


    /**
     * Left at 0 by the public four-argument constructor.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131363058, 2);
        VIEW_IDS.put(2131362214, 3);
    }

    public SearchConnectionsBinding(View view, TextView emptyView, DataBindingComponent bindingComponent, RecyclerView itemList) {
        super(view, emptyView, bindingComponent, itemList);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean isBound = true;
        if (6 == variableId) {
            setConnectionItem((ConnectionsViewModel) variable);
        } else {
            isBound = false;
        }
        return isBound;
    }

    @Override
    public final void setConnectionItem(ConnectionsViewModel connectionItem) {
        this.connectionItem = connectionItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object basedObjectObservedField, int fieldId) {
        // Local id 0 matches updateLiveDataRegistration(0, …) in executeBindings. A value change
        // sets bit 0x1, which passes the 0x7 mask on the next rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeConnectionItemConnectionSummaries((LiveData) basedObjectObservedField, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeConnectionItemConnectionSummaries(LiveData field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConnectionsViewModel connectionItem = this.connectionItem;
        LiveData connectionItemConnectionSummaries = null;
        Boolean connectionItemConnectionSummariesGet = null;
        int field0 = 0;
        boolean isVisible = false;
        if ((dirtyFlags & 0x7L) != 0L) {
            if (connectionItem != null) {
                connectionItemConnectionSummaries = connectionItem.getConnectionListState();
            }
            // Passing null when there is no view model removes any earlier registration under id
            // 0.
            updateLiveDataRegistration(0, connectionItemConnectionSummaries);
            // With no view model or no LiveData, a null Boolean is passed to ViewDataBinding.r.
            if (connectionItemConnectionSummaries != null) {
                connectionItemConnectionSummariesGet = (Boolean) connectionItemConnectionSummaries.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing view model, a missing
            // LiveData or an unset value all give false. Only true keeps field0 at 0
            // (View.VISIBLE); anything else makes emptyView GONE.
            isVisible = ViewDataBinding.safeUnbox(connectionItemConnectionSummariesGet);

            if ((dirtyFlags & 0x7L) != 0L) {
                if (isVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!isVisible) {
                field0 = View.GONE;
            }
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            emptyView.setVisibility(field0);
        }

    }

    public SearchConnectionsBinding(View root) {
        // Count 4 for indices 0 to 3. This constructor takes view first with no leading null,
        // unlike the other inline branches.
        // The third argument is null. Only the TextView and the RecyclerView are passed.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private SearchConnectionsBinding(View root, Object[] bindings) {
        this(root, (TextView) bindings[1], null, (RecyclerView) bindings[3]);
        MaterialCardView card2 = (MaterialCardView) bindings[2];
        // The flags are set to -1 after the delegated constructor so the binding counts as
        // pending. invalidateAll below then leaves only 0x4, which passes the 0x7 mask on the
        // first rebind.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
