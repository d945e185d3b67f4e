package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.q_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel;

/**
 * Sets emptyView visibility from the connectionSummaries value of the bound ConnectionsViewModel.
 */
public final class SearchConnectionsBinding extends ConnectionHistoryBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();


    /**
     * Bits: 0x1 summaries value changed, 0x2 view model replaced, 0x4 full rebind. The 0x7 mask in
     * c() covers all three.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131363058, 2);
        VIEW_IDS.put(2131362214, 3);
    }

    /**
     * Unlike the other bindings here, the constructor does not call j(), so dirtyFlags stays 0
     * until a variable or field change arrives.
     */
    public SearchConnectionsBinding(View view, TextView emptyView, e_2 bindingComponent, RecyclerView itemList) {
        super(view, emptyView, bindingComponent, itemList);
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        o();
    }

    @Override
    public final boolean u(int variableId, Object variable) {
        boolean isBound = true;
        // Only variable id 6 is accepted. Any other id returns false and stores nothing.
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
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object basedObjectObservedField) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeConnectionItemConnectionSummaries((Q_2) basedObjectObservedField, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeConnectionItemConnectionSummaries(Q_2 field, int fieldId) {
        // Only fieldId 0 marks the summaries dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConnectionsViewModel connectionItem = this.connectionItem;
        V_2 connectionItemConnectionSummaries = null;
        Boolean connectionItemConnectionSummariesGet = null;
        int field0 = 0;
        boolean isVisible = false;
        if ((dirtyFlags & 0x7L) != 0L) {
            if (connectionItem != null) {
                connectionItemConnectionSummaries = connectionItem.connectionSummaries;
            }
            v(0, connectionItemConnectionSummaries);
            // With no view model or no LiveData, a null Boolean is passed to q_2.r.
            if (connectionItemConnectionSummaries != null) {
                connectionItemConnectionSummariesGet = (Boolean) connectionItemConnectionSummaries.getValue();
            }
            isVisible = q_2.r(connectionItemConnectionSummariesGet);

            if ((dirtyFlags & 0x7L) != 0L) {
                if (isVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // field0 stays 0, which is View.VISIBLE, and switches to GONE only when isVisible is
            // false.
            if (!isVisible) {
                field0 = View.GONE;
            }
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            emptyView.setVisibility(field0);
        }

    }
}
