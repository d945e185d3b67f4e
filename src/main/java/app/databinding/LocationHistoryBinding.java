/*
 * Binds a LocationHistoryViewModel to a locations list layout, where the only binding expression
 * sets one text view's visibility from the model's headerVisible LiveData. setLocations marks bit
 * 0x2, a LiveData change marks 0x1 through onFieldChange, and invalidateAll marks 0x4. Any of them
 * makes executeBindings reread headerVisible, re-register it in slot 0 and set the view VISIBLE
 * when the value is true and GONE otherwise. The RecyclerView is passed to the parent class and
 * its items are not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel;

public final class LocationHistoryBinding extends LocationsListBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The initializer runs after the super call, then invalidateAll in the constructor replaces -1
     * with 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        // Id-only views at indices 2 and 3 of the 4-entry array; index 3 is the RecyclerView
        // handed to the parent.
        viewIds.put(R.id.recent, 2);
        viewIds.put(R.id.locations, 3);
    }

    public LocationHistoryBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIds));
    }

    private LocationHistoryBinding(View root, Object[] bindings) {
        // Index 1 is the text view later read back as emptyText; null fills the parent's second
        // view argument.
        super(root, (TextView) bindings[1], null, (RecyclerView) bindings[3]);
        MaterialCardView recentCard = (MaterialCardView) bindings[2];
        this.emptyText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LocationHistoryViewModel locations = this.locations;
        long changed = dirtyFlags & 0x7L;
        int headerVisibility = 0;
        if (changed != 0L) {
            MediatorLiveData headerVisible;
            if (locations != null) {
                // read locations.headerVisible
                headerVisible = locations.headerVisible;
            } else {
                headerVisible = null;
            }
            updateLiveDataRegistration(0, headerVisible);
            // safeUnbox turns a null holder or null value into false. Example: true leaves
            // headerVisibility at 0 (VISIBLE), false or null gives GONE.
            boolean visible = ViewDataBinding.safeUnbox(headerVisible != null ? (Boolean) headerVisible.getValue() : null);
            if (changed != 0L) {
                dirtyFlags |= visible ? 0x10L : 0x8L;
            }
            if (!visible) {
                headerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Reached only when one of the three bits was set, so headerVisibility was computed
            // above.
            this.emptyText.setVisibility(headerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; 0x4 alone suffices because every read in executeBindings
            // tests mask 0x7.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLocationsHeaderVisible((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLocationsHeaderVisible(LiveData headerVisible, int fieldId) {
        // fieldId 0 is the whole-value change reported for LiveData updates.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id of the bound variable
        if (6 == variableId) {
            // Any other type under id 6 throws ClassCastException.
            setLocations((LocationHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setLocations(LocationHistoryViewModel locations) {
        this.locations = locations;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
